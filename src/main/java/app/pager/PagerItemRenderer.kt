/*
 * Composables for navigation and pager content. DestinationEntry passes its two models and the
 * host to DestinationScreen and does not use entry. PagerItemRenderer maps a page onto a wrapping
 * item list and draws that item's image through a tilt layer keyed by scroll offset.
 * PagerItemLabel centres a header whose text is derived per page and state.
 */
package app.pager

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.navigation.NavBackStackEntry
import app.destination.DestinationScreen
import app.model.ScreenModel
import app.navigation.NavigationHost
import app.animal9.AnimalSetItem
import app.product.ui.PagerItemState
import app.product.ui.ProductImage
import app.product.ui.TextResolver
import app.product.ui.TiltGraphicsLayer
import kotlinx.collections.immutable.ImmutableList

@Composable
fun AnimatedContentScope.DestinationEntry(
    entry: NavBackStackEntry,
    first: ScreenModel,
    navigationHost: NavigationHost,
    second: ScreenModel,
) {
    DestinationScreen(first, navigationHost, second)
}

@Composable
fun PagerScope.PagerItemRenderer(
    page: Int,
    items: ImmutableList<AnimalSetItem>,
    pagerState: PagerState,
    extra: String,
) {
    // pages wrap around the item list
    val index = page % items.size
    // An empty list makes the modulo throw ArithmeticException; with 3 items, page 7 shows
    // items[1].
    val item = items[index]
    require(page in 0..pagerState.pageCount) {
        "page $page is not within the range 0 to ${pagerState.pageCount}"
    }
    // Signed distance from the settled page: with current page 3 and fraction 0.25, page 2 gets
    // 1.25 and page 3 gets 0.25.
    val pageOffset = (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
    val layerTransform = remember(pageOffset, index) { TiltGraphicsLayer(pageOffset, index) }
    ProductImage(item, extra, Modifier.fillMaxSize().graphicsLayer(layerTransform))
}

@Composable
fun PagerScope.PagerItemLabel(
    page: Int,
    state: PagerItemState,
    first: ImmutableList<*>,
    second: ImmutableList<*>,
) {
    // TextResolver is the derivedStateOf calculation, rebuilt only when state or page changes;
    // reading value below makes recomposition follow its result.
    val text = remember(state, page) { derivedStateOf(TextResolver(page, first, second, state)) }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Box {
            val value = text.value
            // A null result leaves the inner box empty.
            if (value != null) {
                MeetHeader(state, value)
            }
        }
    }
}
