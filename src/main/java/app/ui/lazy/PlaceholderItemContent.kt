/*
 * Draws a placeholder item unless the changed flags equal 16 under mask 0x11 and composer.A() is
 * true. In that case it calls composer.P() instead.
 */
package app.ui.lazy

import Dg.o_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.placeholder.Placeholders
import qg.C_2

internal object PlaceholderItemContent : o_2<LazyItemScope, y0.p_2, Int, C_2> {
    override fun invoke(scope: LazyItemScope, composer: y0.p_2, changed: Int): C_2 {
        if ((changed and 0x11) == 16 && composer.A()) {
            composer.P()
        } else {
            Placeholders.PlaceholderItem(false, null, composer, 6, 2)
        }

        return C_2.a
    }
}
