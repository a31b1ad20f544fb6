/*
 * Adds two things to the scope: indexed cells wrapped by G0.b_2 for lastIndex, then placeholder
 * content through g_2.O.
 */
package app.ui.lazy

import Dg.k
import i0.g_2
import qg.C_2

class LazyRowSection(private val lastIndex: Int) : k<g_2, C_2> {
    override fun invoke(scope: g_2): C_2 {
        val itemContent = IndexedItemContent(lastIndex)
        g_2.Q(scope, 5, null, G0.b_2(itemContent, -970911861, true), 6)
        g_2.O(scope, null, PlaceholderSingletons.placeholderContent, 3)
        return C_2.a
    }
}
