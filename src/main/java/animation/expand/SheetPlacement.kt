/*
 * Places the body at the origin, then the message and the sheet at the shared offset left and
 * their own tops; with equal z-index, later placements draw above earlier ones.
 */
package animation.expand

import androidx.compose.ui.layout.Placeable

class SheetPlacement(
    val body: Placeable,
    val message: Placeable,
    val left: Int,
    val messageTop: Int,
    val sheet: Placeable,
    val sheetTop: Int,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(result: Placeable.PlacementScope) {
        with(result) {
            body.placeRelative(0, 0)
            message.placeRelative(left, messageTop)
            sheet.placeRelative(left, sheetTop)
        }
    }
}
