/*
 * Shares small placeholder composables used by the shop lists.
 */
package app.collections

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.progressSpacerModifier

object ShopPlaceholderComposables {
    /**
     * Puts a fixed vertical gap between lazy list items, its height scaled by the same divisor as
     * the other placeholders.
     */
    val itemSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height((8 / io.sentry.config.a_2.a).dp)
        )
    }

    /**
     * Passed as the progress content of CollectionItemComposable.
     */
    val progressContent: @Composable BoxScope.() -> Unit = {
        Spacer(modifier = progressSpacerModifier)
    }
}
