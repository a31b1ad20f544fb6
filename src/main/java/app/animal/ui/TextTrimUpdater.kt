/*
 * Fits an element of a given size after laid-out text. If the width left over exceeds the
 * element's width, the full text is shown. Otherwise the text is cut back until the element fits,
 * and the element's position is published.
 */
package app.animal.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize

class TextTrimUpdater(
    private val textLayout: TextLayoutResult?,
    private val constraints: IntSize?,
    private val text: String,
    private val cursorPosition: MutableState<Offset>,
    private val displayText: MutableState<String>,
) {

    fun update() {
        val layout = textLayout ?: return
        val cst = constraints ?: return

        // Enough room left after the text: show it in full.
        val freeWidth = layout.layoutInput.constraints.maxWidth - layout.size.width
        if (freeWidth > cst.width) {
            displayText.value = text
            return
        }

        // Step back from the end of the last line until the trailing element fits.
        var endOffset = layout.getLineEnd(layout.lineCount - 1, true)
            .coerceAtMost(layout.layoutInput.text.length - 1) + 1
        var box: Rect
        // Steps back one character at a time. With a layout width of 200 and an element width of
        // 40, it stops at the first character whose left edge is at or before 160.
        do {
            endOffset -= 1
            box = layout.getBoundingBox(endOffset)
        } while (box.left > layout.size.width - cst.width)

        val newCursor = Offset(box.left, box.bottom - cst.height)
        cursorPosition.value = newCursor
        displayText.value = text.substring(0, endOffset.coerceAtMost(text.length))
    }
}
