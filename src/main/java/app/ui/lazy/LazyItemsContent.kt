/*
 * Works like IndexedItemContent but always passes true as the last argument, and adds bits 0x30 to
 * the flags it forwards.
 */
package app.ui.lazy

import Dg.p_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.items.ItemCells
import qg.C_2

internal object LazyItemsContent : p_2<LazyItemScope, Int, y0.p_2, Int, C_2> {
    override fun f(scope: LazyItemScope, index: Int, composer: y0.p_2, changed: Int): C_2 {
        var dirty = changed
        // Record whether the index changed since the last composition
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.d(index)) 32 else 16
        }
        if ((dirty and 0x91) == 144 && composer.A()) {
            composer.P()
        } else {
            // For dirty 16, (16 shr 3) and 0xe is 2, and OR 0x30 makes 50.
            ItemCells.IndexedItem(index, dirty shr 3 and 0xe or 0x30, composer, true)
        }
        return C_2.a
    }
}
