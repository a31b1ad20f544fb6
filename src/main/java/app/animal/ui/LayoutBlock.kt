/*
 * On each call, places its single placeable at offset 0,0. mode 2 uses d1.V_2.d and mode 3 uses
 * d1.V_2.g. Every other mode makes the same c call.
 */
package app.animal.ui

class LayoutBlock(
    val placeable: d1.W_2,
    val mode: Int
) : (d1.V_2) -> Unit {

    override fun invoke(scope: d1.V_2) {
        when (mode) {
            0 -> d1.V_2.c(placeable, 0, 0, 0.0f)
            1 -> d1.V_2.c(placeable, 0, 0, 0.0f)
            2 -> d1.V_2.d(scope, placeable, 0, 0)
            3 -> d1.V_2.g(scope, placeable, 0, 0)
            4 -> d1.V_2.c(placeable, 0, 0, 0.0f)
            else -> d1.V_2.c(placeable, 0, 0, 0.0f)
        }
    }
}
