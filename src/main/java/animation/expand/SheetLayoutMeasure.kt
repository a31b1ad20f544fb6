/*
 * Measures a three-slot layout in one subcompose pass. The sheet and message are measured first
 * with loose constraints, and the body last, with an offset chosen from the sheet's current value.
 * Each top comes from its state's drag offset, and the horizontal offset centres the sheet.
 * SheetPlacement then places all three inside a layout that fills the incoming maximum size.
 */
package animation.expand

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

class SheetLayoutMeasure(
    val messageState: ExpandState,
    val sheetState: ExpandState,
    val almostExpandedOffset: Float,
    val defaultOffset: Float,
    val sheet: G0.b_2,
    val message: G0.b_2,
    val bodyModifier: K0.l,
    val containerColor: Long,
    val contentColor: Long,
    val body: G0.b_2,
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
    override fun invoke(
        mater: SubcomposeMeasureScope,
        constraint: Constraints
    ): MeasureResult {
        val maxWidth = constraint.maxWidth
        val maxHeight = constraint.maxHeight
        // Zero minimums let the sheet and message measure smaller than the parent instead of being
        // stretched to its minimum size.
        val looseConstraints = constraint.copy(minWidth = 0, minHeight = 0)

        // Each slot has its own key, and its content wraps the caller's lambda with maxHeight and
        // a slot index, 0 here and 1 for the message; only the first measurable of each slot is
        // measured.
        val sheetPlaceable = mater.subcompose(
            LayoutSlot.Sheet,
            G0.b_2(
                SlotContent(
                    sheet,
                    maxHeight,
                    0,
                ),
                496169704,
                true,
            ),
        )[0].measure(
            constraints = looseConstraints
        )

        val messagePlaceable = mater.subcompose(
            LayoutSlot.Message,
            G0.b_2(
                SlotContent(
                    message,
                    maxHeight,
                    1,
                ),
                -1620310964,
                true,
            ),
        )[0].measure(
            constraints = looseConstraints
        )

        // Both tops are kept at least a tenth of the height below the top edge.
        val head = messageState.dragState.offset?.let { it.roundToInt() } ?: 0
        // Example: with maxHeight 1000 the floor is 100, so an offset of 40.4 rounds to 40 and
        // becomes 100, while 350 stays 350; a null offset becomes 0 and also becomes 100.
        val messageTop = if (head < (maxHeight * 0.1).toInt()) {
            (maxHeight * 0.1).toInt()
        } else {
            head
        }
        val sheetHead = sheetState.dragState.offset?.let { it.roundToInt() } ?: 0
        val sheetTop = if (sheetHead < (maxHeight * 0.1).toInt()) {
            (maxHeight * 0.1).toInt()
        } else {
            sheetHead
        }
        // Example: maxWidth 1080 and sheet width 900 give 90, and a sheet wider than the parent
        // gives 0 rather than a negative value; the message reuses this offset, so it lines up
        // with the sheet and not with its own width.
        val sheetOffset = maxOf(
            0,
            (maxWidth - sheetPlaceable.width) / 2,
        )
        val constraintSparrow = looseConstraints.copy(
            maxHeight = maxHeight,
        )
        // The body gets almostExpandedOffset only while the sheet's current value is
        // AlmostExpanded, and defaultOffset otherwise.
        val bool = if (sheetState.currentValue == SheetValue.AlmostExpanded) almostExpandedOffset else defaultOffset
        val bodyContent = G0.b_2(
            BodyContent(
                bodyModifier,
                containerColor,
                contentColor,
                body,
                bool,
            ),
            -949272579,
            true,
        )
        val bodyPlaceable = mater.subcompose(
            LayoutSlot.Body,
            bodyContent,
        )[0].measure(
            constraints = constraintSparrow
        )
        return mater.layout(
            width = maxWidth,
            height = maxHeight,
            emptyMap(),
            SheetPlacement(
                bodyPlaceable,
                messagePlaceable,
                sheetOffset,
                messageTop,
                sheetPlaceable,
                sheetTop,
            ),
        )
    }
}
