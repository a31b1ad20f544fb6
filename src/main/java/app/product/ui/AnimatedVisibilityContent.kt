/*
 * Draws a full-width box inside an animated-visibility scope and picks one of three contents from
 * the two flags captured at construction. The loading flag is checked first, so it wins over the
 * compact flag. Only when both flags are false are the product info and the four action callbacks
 * shown.
 */
package app.product.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/**
 * All inputs are fixed at construction, so a different state needs a new instance.
 */
class AnimatedVisibilityContent(
    private val isLoading: Boolean,
    private val isCompact: Boolean,
    private val uiState: UiProductDetails?,
    private val onAddToCart: () -> Unit,
    private val onBuyNow: () -> Unit,
    private val onFavorite: () -> Unit,
    private val onShare: () -> Unit
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {

        Box(Modifier.fillMaxWidth()) {

            if (isLoading) {
                Loading(
                    Modifier.fillMaxWidth()
                        .height(120.dp)
                        .background(PlaceholderColor, RectangleShape)
                        .loadingEffect()
                )
            } else if (isCompact) {
                // Compact mode shows a plain placeholder that is 125dp tall, with no loading
                // effect and no actions.
                Box(
                    Modifier.fillMaxWidth()
                        .height(125.dp)
                        .background(PlaceholderColor, RectangleShape)
                )
            } else {
                // A null uiState counts as no discount, and the second argument is always null.
                ProductInfoContent(
                    uiState != null && uiState.hasDiscount,
                    null,
                    onAddToCart,
                    onBuyNow,
                    onFavorite,
                    onShare
                )
            }
        }
    }
}
