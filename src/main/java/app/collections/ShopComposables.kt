/*
 * Builds a shop screen in Compose. showCartScreen collects screen state, the refresh flag, the
 * cart popup and cart status from the view model, and passes them down as plain values and
 * lambdas. showScreenState cross-fades between an error card that reloads on tap and a two-column
 * grid with pull-to-refresh; any other state draws nothing. The refresh container keeps the pull
 * state in step with the caller's refresh flag: a pull past the threshold plays a haptic sequence
 * and then calls onRefresh, and the pull's own refresh is ended unless the caller reports one
 * running. Smaller composables draw a shipping banner, a sliding dismiss strip and a collection
 * header.
 */
package app.collections

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cart.AddedToCartPopup
import components.ShopTopBar
import dev.jeziellago.compose.markdowntext.MarkdownText
import extensions.clickableWithRipple
import header.drawHeaderDecorationPath
import io.sentry.config.a_2
import kotlinx.coroutines.delay
import model.CollectionInfo
import model.CollectionItem
import theme.AppColors
import ui.AppModifiers

/**
 * Being lateinit, reading it before anything assigns it throws
 * UninitializedPropertyAccessException.
 */
lateinit var selectedCollectionId: String

/**
 * Used to clip the inner box of showCollectionHeader, so the outer box's decoration shows around
 * the clipped edge.
 */
val HeaderShape = Q0.F_2(3)

@Composable
fun showFreeShippingBanner(textColor: Color, backgroundColor: Color, modifier: Modifier) {
    // The background goes on the caller's modifier, so it covers whatever size the caller gives
    // the box, not only the text.
    Box(
        modifier = modifier.background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // The double-asterisk spans render as bold, and maxLines = 3 cuts the twice-repeated
        // message on narrow widths.
        MarkdownText(
            markdown = "\ud83d\udea8 **FREE** shipping to **UK** orders over **$80**! \ud83d\udea8\ud83d\udea8 **FREE** shipping to **UK** orders over **$80**! \ud83d\udea8",
            maxLines = 3,
            fontResource = 2131296273,
            style = TextStyle(
                color = textColor,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        )
    }
}

// Two light ticks followed by a long press, used as pull-to-refresh feedback.
suspend fun playBannerSequence(hapticFeedback: HapticFeedback) {
    // The whole sequence suspends the caller for about 170 ms, so in showRefreshContainer
    // onRefresh runs only after the last pulse.
    hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    delay(70)
    hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    delay(100)
    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
}

@Composable
fun showErrorState(errorMessage: String, modifier: Modifier, onReloadClick: () -> Unit) {
    // The outer Box adds the vertical spacing with a fresh Modifier, while the caller's modifier
    // styles the inner row.
    Box(modifier = Modifier.padding(vertical = (15 / a_2.a).dp)) {
        // The whole row is the reload button: tapping anywhere on it calls onReloadClick, and
        // heightIn sets only a minimum, so a long message can make it taller.
        Row(
            modifier = modifier
                .heightIn(min = (71 / a_2.a).dp)
                .clip(RoundedCornerShape((5 / a_2.a).dp))
                .background(AppColors.Accent)
                .clickableWithRipple(RoundedCornerShape((5 / a_2.a).dp), onReloadClick)
                .padding(horizontal = (15 / a_2.a).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the message take all width left over by the label and icon, which
            // keeps those two at the end of the row.
            Text(
                text = errorMessage,
                modifier = Modifier.weight(1f),
                color = AppColors.Primary,
                fontSize = (14 / a_2.b).sp,
                fontWeight = FontWeight.Normal
            )
            Spacer(modifier = Modifier.width((15 / a_2.a).dp))
            Text(
                text = stringResource(2131951763),
                color = AppColors.Primary,
                fontSize = (14 / a_2.b).sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.width((15 / a_2.a).dp))
            Icon(
                painter = painterResource(2131231081),
                contentDescription = null,
                tint = AppColors.Primary
            )
        }
    }
}

@Composable
fun showDismissibleBanner(visible: Boolean, onTapClose: (Boolean) -> Unit) {
    // initialOffsetY = { it } starts the content one full height below its resting place, so it
    // slides up into view over 600 ms.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(animationSpec = tween(600), initialOffsetY = { it })
    ) {
        // A tap always passes false, so the callback can only hide the banner from here.
        Box(modifier = Modifier.fillMaxWidth().clickable { onTapClose(false) }) {
            Text(
                text = "Dismiss",
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showRefreshContainer(
    content: ShopContent,
    isRefreshing: Boolean,
    modifier: Modifier,
    isCartPopupShown: () -> Boolean,
    hasCartItems: () -> Boolean,
    onCartClick: () -> Unit,
    onSelectCollection: (String) -> Unit,
    onShopButtonClick: (CollectionItem) -> Unit,
    onProductClick: (CollectionItem) -> Unit,
    onReload: () -> Unit,
    onRefresh: () -> Unit,
) {
    val isInspectionMode = LocalInspectionMode.current
    // Wrapping the flag lets the LaunchedEffect(Unit) and the derived state below, which are both
    // created once, read the newest value instead of the first one.
    val isRefreshingState = rememberUpdatedState(isRefreshing)
    val gridState = rememberLazyGridState()
    val density = LocalDensity.current
    val navigationBarHeight = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
    // Pull progress is the pull distance divided by this threshold, so progress 1 means the
    // threshold is reached.
    val pullToRefreshState = rememberPullToRefreshState(positionalThreshold = (100 / a_2.a).dp)
    // Past the threshold the indicator keeps moving, but at a tenth of the pull distance.
    val indicatorTarget = if (isRefreshing) {
        (100 / a_2.a).dp
    } else if (pullToRefreshState.progress in 0f..1f) {
        (pullToRefreshState.progress * (100 / a_2.a)).dp
    } else if (pullToRefreshState.progress > 1f) {
        (((pullToRefreshState.progress - 1f) * 0.1 * 100 + 100).toFloat() / a_2.a).dp
    } else {
        // Progress below zero maps to no offset.
        0.dp
    }
    // Worked targets: progress 0.5 gives 50 / a_2.a dp, progress 1.5 gives (0.5 * 0.1 * 100 + 100)
    // = 105 / a_2.a dp, and while refreshing the target stays at 100 / a_2.a dp; the animation
    // then eases toward it.
    val indicatorOffset = animateDpAsState(indicatorTarget, label = "refreshIndicator")
    // derivedStateOf notifies readers only when the threshold boolean flips, not on every change
    // in progress.
    val pullProgressReached = remember { derivedStateOf { pullToRefreshState.progress >= 1f } }
    val hapticFeedback = LocalHapticFeedback.current
    val showIndicator = remember {
        // The indicator stays visible either while the user pulls or while the caller reports a
        // refresh, even after the pull distance has reset.
        derivedStateOf { pullToRefreshState.progress > 0f || isRefreshingState.value }
    }
    LaunchedEffect(Unit) {
        // The haptics and onRefresh fire only for a refresh reached by pulling past the threshold,
        // not for any other start of the pull state's refresh.
        // The pull distance resets as the refresh starts, so the threshold is read while not
        // refreshing and kept for the next start.
        var reachedBeforeRefresh = false
        // Pairing both values means a change to either one triggers the block.
        snapshotFlow { pullToRefreshState.isRefreshing to pullProgressReached.value }.collect { (refreshing, reached) ->
            if (!refreshing) {
                reachedBeforeRefresh = reached
                return@collect
            }
            if (reachedBeforeRefresh) {
                reachedBeforeRefresh = false
                // This runs inside collect, so the next pair is handled only after the haptics and
                // onRefresh are done.
                playBannerSequence(hapticFeedback)
                onRefresh()
            }
            // When the caller is not refreshing, the pull's refresh is ended right away; so a
            // refresh started without pulling past the threshold ends at once.
            if (!isRefreshingState.value) {
                pullToRefreshState.endRefresh()
            }
        }
    }
    // The pull state's nestedScrollConnection receives the grid's overscroll, which is what turns
    // a pull at the top into refresh progress.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier
            .background(AppColors.Primary)
            .nestedScroll(pullToRefreshState.nestedScrollConnection),
        state = gridState,
        contentPadding = PaddingValues(
            start = (3 / a_2.a).dp,
            end = (3 / a_2.a).dp,
            bottom = (120 / a_2.a).dp + navigationBarHeight
        ),
        horizontalArrangement = Arrangement.spacedBy((4 / a_2.a).dp)
    ) {
        // The indicator values go in as State objects, not read values, so the grid items read
        // them and this container skips recomposing on every animation frame.
        shopGridItems(
            content = content,
            isCartPopupShown = isCartPopupShown,
            hasCartItems = hasCartItems,
            onCartClick = onCartClick,
            onSelectCollection = onSelectCollection,
            indicatorOffset = indicatorOffset,
            isRefreshing = isRefreshingState,
            showIndicator = showIndicator,
            onReload = onReload,
            isInspectionMode = isInspectionMode,
            onShopButtonClick = onShopButtonClick,
            onProductClick = onProductClick
        )
    }
}

/*
 * Animates between the screen states.
 */
@Composable
fun showScreenState(
    state: ShopScreenState,
    isRefreshing: Boolean,
    modifier: Modifier,
    isCartPopupShown: () -> Boolean,
    hasCartItems: () -> Boolean,
    onCartClick: () -> Unit,
    onSelectCollection: (String) -> Unit,
    onShopButtonClick: (CollectionItem) -> Unit,
    onProductClick: (CollectionItem) -> Unit,
    onReload: () -> Unit,
    onRefresh: () -> Unit,
) {
    // The branch uses the lambda's screenState, not state, so during the fade the outgoing content
    // keeps drawing the state it was created for.
    AnimatedContent(
        targetState = state,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "screen_state"
    ) { screenState ->
        when (screenState) {
            is ShopScreenState.Error -> showErrorState(screenState.message, modifier, onReload)
            is ShopScreenState.Content -> showRefreshContainer(
                content = screenState.content,
                isRefreshing = isRefreshing,
                modifier = modifier,
                isCartPopupShown = isCartPopupShown,
                hasCartItems = hasCartItems,
                onCartClick = onCartClick,
                onSelectCollection = onSelectCollection,
                onShopButtonClick = onShopButtonClick,
                onProductClick = onProductClick,
                onReload = onReload,
                onRefresh = onRefresh
            )
            else -> Unit
        }
    }
}

@Composable
fun showCartScreen(viewModel: ShopViewModel = hiltViewModel()) {
    // Three of the four flows stop collecting while the lifecycle is below STARTED; cartPopup uses
    // plain collectAsState and keeps collecting.
    val screenState = viewModel.screenState.collectAsStateWithLifecycle()
    val isRefreshing = viewModel.isRefreshing.collectAsStateWithLifecycle()
    val cartPopup = viewModel.cartPopup.collectAsState()
    val hasCartItems = viewModel.hasCartItems.collectAsStateWithLifecycle()
    // Each lambda reads .value only when it is called, so a change in cart status triggers
    // recomposition where the lambda runs rather than here.
    showScreenState(
        state = screenState.value,
        isRefreshing = isRefreshing.value,
        modifier = AppModifiers.FillSize,
        isCartPopupShown = { cartPopup.value != null },
        hasCartItems = { hasCartItems.value },
        onCartClick = viewModel::openCart,
        onSelectCollection = viewModel::onSelectCollection,
        onShopButtonClick = viewModel::onShopButtonClick,
        onProductClick = viewModel::onProductClick,
        onReload = viewModel::reloadContent,
        onRefresh = viewModel::reloadContent
    )
    // Copying to a local allows the smart cast to non-null, which a State's value getter does not
    // allow.
    val popup = cartPopup.value
    if (popup != null) {
        AddedToCartPopup(
            popup.title,
            popup.imageUrl,
            popup.price,
            popup.size,
            viewModel::openCart,
            null,
            viewModel::onBackButtonClick
        )
    }
    // The dismiss strip is given viewModel::onCartCheckout as its close callback, so a tap there
    // calls it with false.
    showDismissibleBanner(viewModel.isCheckoutVisible.value, viewModel::onCartCheckout)
}

@Composable
fun showCollectionHeader(
    modifier: Modifier,
    collection: CollectionInfo,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
    onCartClick: () -> Unit,
) {
    // The color is read inside drawBehind, so a change in color redraws the column without
    // recomposing or measuring it again.
    val backgroundColor = animateColorAsState(AppColors.Primary, label = "background_color")
    Column(
        modifier = modifier.drawBehind { drawRect(backgroundColor.value) }
    ) {
        // This box is 136 / a_2.a tall and the inner one 129 / a_2.a, so a 7 / a_2.a strip at the
        // bottom is not covered by the clipped surface.
        Box(
            modifier = AppModifiers.FillWidth
                .height((136 / a_2.a).dp)
                .drawHeaderDecorationPath(AppColors.Accent)
        ) {
            Box(
                modifier = AppModifiers.FillWidth
                    .height((129 / a_2.a).dp)
                    .clip(HeaderShape)
                    .background(AppColors.Surface)
            ) {
                // statusBarsPadding comes before height, so the bar's total height is the status
                // bar inset plus 56 / a_2.a, with the 56 left for the bar content.
                ShopTopBar(
                    AppModifiers.FillWidth
                        .statusBarsPadding()
                        .height((56 / a_2.a).dp)
                        .padding(horizontal = (8 / a_2.a).dp),
                    onBackClick,
                    onSearchClick,
                    onCartClick
                )
            }
        }
        val context = LocalContext.current
    }
}
