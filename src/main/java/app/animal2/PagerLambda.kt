/*
 * Packs four single-argument behaviours into one function type, chosen by kind. Kind 0 starts an
 * animated scroll to an item; kind 1 reads an animated value into a layer scope; kind 2 places two
 * items one above the other; any other kind lays items out in a row and reports their horizontal
 * centers to a callback.
 */
package app.animal2

import I0.t_2
import Kg.H_2
import Q0.I_2
import ai.E_2
import d1.V_2
import d1.W_2
import i0.z_2
import java.util.Arrays

class PagerLambda(
    private val source: Any,
    private val target: Any,
    private val offset: Int,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * This constructor, with the ArrayList and callback, is the only way to get the row layout
     * kind.
     */
    constructor(offset: Int, source: ArrayList<*>, target: (Any?) -> Unit) : this(source, target, offset, 3)

    constructor(source: z_2, offset: Int, target: fi.e_2) : this(source, target, offset, 0)

    override fun invoke(v1: Any?) {
        when (kind) {
            0 -> {
                val listState = source as z_2
                val layoutInfo = listState.h()
                // When H_2.j returns null for this offset, no scroll job is started.
                H_2.j(layoutInfo, offset)?.let {
                    val itemOffset = it
                    E_2.y(
                        target as fi.e_2,
                        null,
                        null,
                        ScrollToPageJob(listState, offset, itemOffset),
                        3,
                    )
                }
            }

            1 -> {
                val layerScope = v1 as I_2
                val values = target as t_2
                // Counts back from the end of values: with size 10 and offset 2, index is 5.
                val index = values.size - offset - 3
                val animated = (source as List<*>)[index] as c0.c_2
                val value = (animated.e() as Number).toFloat()
                layerScope.j(value)
            }

            2 -> {
                val top = target as W_2
                // Integer division places source at three fifths of top.b, so 100 gives 60; top
                // goes at x = offset.
                val y = top.b * 3 / 5
                V_2.c(source as W_2, 0, y, 0f)
                V_2.c(top, offset, 0, 0f)
            }

            else -> {
                val scope = v1 as V_2
                val centers = Z.o_2()
                centers.a_3 = FloatArray(16)
                val placeables = source as ArrayList<*>
                val placeablesSize = placeables.size
                // The offset acts as both leading margin and gap. With offset 8 and widths 40 and
                // 20, the items go at x 8 and 56 and the centers are 28 and 66.
                var xPosition = offset
                for (placeableIndex in 0 until placeablesSize) {
                    val placeable = placeables[placeableIndex] as W_2
                    V_2.g(scope, placeables[placeableIndex] as W_2, xPosition, 0)
                    val center = (placeables[placeableIndex] as W_2).a_3 / 2.0f + xPosition
                    // Grow the backing array before appending the center.
                    val newSize = centers.b + 1
                    val content = centers.a_3
                    // Capacity starts at 16 and grows to the larger of the needed size and one and
                    // a half times the current size, so 16 becomes 24.
                    if (content.size < newSize) {
                        val grown = Arrays.copyOf(
                            content,
                            Math.max(newSize, content.size * 3 / 2),
                        )
                        centers.a_3 = grown
                    }
                    val values = centers.a_3
                    val count = centers.b
                    values[count] = center
                    centers.b = count + 1
                    xPosition += (placeables[placeableIndex] as W_2).a_3 + offset
                }
                (target as (Any?) -> Unit).invoke(centers)
            }
        }
    }
}
