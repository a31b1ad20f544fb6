/*
 * Checks, under Robolectric so that a real font resolver and text measurer are available, that
 * TextTrimUpdater shortens text whose single line leaves too little room. The test measures the
 * string, lays it out again slightly wider, runs update once and then inspects both state values
 * it passed in.
 */
package app.animal.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextTrimUpdaterTest {

    @Test
    fun trimsTextWhoseLastLineEndsAtTheTextEnd() {
        val text = "Tracking an elephant"
        // Density 1 makes dp equal px, so the 8 and 2 in this test are pixels.
        val measurer = TextMeasurer(
            createFontFamilyResolver(RuntimeEnvironment.getApplication()),
            Density(1f),
            LayoutDirection.Ltr,
        )
        val width = measurer.measure(AnnotatedString(text)).size.width
        // One line that leaves 2 px, too little for the 8 px trailing element.
        val layout = measurer.measure(AnnotatedString(text), constraints = Constraints(maxWidth = width + 2))
        val cursor = mutableStateOf(Offset.Zero)
        val displayText = mutableStateOf("")

        TextTrimUpdater(layout, IntSize(8, 4), text, cursor, displayText).update()

        // The result must be a proper prefix of the source text.
        assertTrue(displayText.value.length < text.length)
        assertTrue(text.startsWith(displayText.value))
        // The cursor must sit at the left edge of the first dropped character, which is right
        // after the kept prefix.
        assertEquals(layout.getBoundingBox(displayText.value.length).left, cursor.value.x)
    }
}
