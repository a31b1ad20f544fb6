/*
 * Maps a tap position to a character offset in the last text layout and, if the annotation found
 * there is tagged URL, passes its item to onUrlClick.
 */
package app.prompt

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

class UrlClickHandler(
    private val layoutState: MutableState<TextLayoutResult?>,
    private val annotatedState: MutableState<AnnotatedString>,
    private val onUrlClick: (Any) -> Unit,
    private val mode: Int
) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        when (mode) {
            0 -> {
                handle(p1)
            }

            else -> {
                handle(p1)
            }
        }
    }

    private fun handle(tapOffset: Offset) {
        // Taps before the first layout result is stored are ignored.
        val layout = layoutState.value ?: return
        val offset = layout.getOffsetForPosition(tapOffset)
        val annotations = annotatedState.value.getStringAnnotations(offset, offset)
        // Only the first annotation covering the offset is checked, so if it has another tag, a
        // URL annotation at the same position is not reported.
        annotations.firstOrNull()?.let { annotation ->
            if (annotation.tag == "URL") {
                onUrlClick(annotation.item)
            }
        }
    }
}
