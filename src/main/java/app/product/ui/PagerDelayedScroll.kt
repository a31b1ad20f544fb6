/*
 * Animates the pager to the given page with a fixed 600 ms tween instead of the default spring.
 */
package app.product.ui

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

suspend fun pagerDelayedScroll(pagerState: PagerState, targetPage: Int) {
    val animationSpec = tween<Float>(600)
    pagerState.animateScrollToPage(
        page = targetPage,
        animationSpec = animationSpec
    )
}
