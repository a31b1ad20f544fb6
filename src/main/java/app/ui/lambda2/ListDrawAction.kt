/*
 * Places a list of placeables, or a list of placeable and offset pairs, inside a placement scope,
 * with kind picking the placement call. Most kinds put each item at offset 0, 0 in list order:
 * kinds 0, 1 and 5 use placeRelative, 3 and the default use place, 4 uses placeWithLayer, and 6
 * places each pair at its own offset. Every kind except 6 dereferences items with !!, so a null
 * list throws, and every kind except 2 returns Unit.
 */
package app.ui.lambda2

import placement.Placeable
import placement.PlacementScope
import unit.IntOffset
import kotlin.jvm.internal.Lambda

class ListDrawAction(
    val kind: Int,
    val items: ArrayList<Any?>?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(v1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = v1 as PlacementScope
                var i = 0
                val size = items!!.size
                while (i < size) {
                    PlacementScope.placeRelative(scope, items[i] as Placeable, 0, 0)
                    i++
                }
            }
            1 -> {
                val scope = v1 as PlacementScope
                // Iterates by lastIndex instead of size; an empty list gives -1, so nothing is
                // placed, and a list of three places indices 0, 1 and 2 before breaking.
                val lastIndex = items!!.lastIndex
                if (lastIndex >= 0) {
                    var i3 = 0
                    while (true) {
                        PlacementScope.placeRelative(scope, items[i3] as Placeable, 0, 0)
                        if (i3 == lastIndex) break
                        i3++
                    }
                }
            }
            2 -> {
                // Only reads the element at the given index, throwing IndexOutOfBoundsException
                // when it lies outside the list, and returns null rather than Unit.
                items!!.get((v1 as Number).toInt())
                return null
            }
            3 -> {
                val scope = v1 as PlacementScope
                var i2 = 0
                val size2 = items!!.size
                while (i2 < size2) {
                    PlacementScope.place(scope, items[i2] as Placeable, 0, 0)
                    i2++
                }
            }
            4 -> {
                val scope = v1 as PlacementScope
                var i5 = 0
                val size3 = items!!.size
                while (i5 < size3) {
                    PlacementScope.placeWithLayer(scope, items[i5] as Placeable, 0, 0)
                    i5++
                }
            }
            5 -> {
                val scope = v1 as PlacementScope
                var i6 = 0
                val size4 = items!!.size
                while (i6 < size4) {
                    PlacementScope.placeRelative(scope, items[i6] as Placeable, 0, 0)
                    i6++
                }
            }
            6 -> {
                val scope = v1 as PlacementScope
                // Unlike the other kinds a null list is tolerated and places nothing; each entry
                // must be a Pair of Placeable and IntOffset.
                val list: List<Any?>? = items
                if (list != null) {
                    var i7 = 0
                    val size5 = list.size
                    while (i7 < size5) {
                        val entry = list[i7] as Pair<*, *>
                        val placeable = entry.first as Placeable
                        // The offset is passed as its packed Long value rather than split into x
                        // and y.
                        val obj = (entry.second as IntOffset).packedValue
                        PlacementScope.placeAtOffset(scope, placeable, obj)
                        i7++
                    }
                }
            }
            else -> {
                val scope = v1 as PlacementScope
                var i4 = 0
                val size6 = items!!.size
                while (i4 < size6) {
                    PlacementScope.place(scope, items[i4] as Placeable, 0, 0)
                    i4++
                }
            }
        }
        return Unit
    }

}
