/*
 * Builds a product details screen whose content sits in a sheet that slides up under a top bar and
 * can be dragged or backed closed. ProductDetailsScreen gets a view model through a Hilt entry
 * point, collects its flows and passes state and callbacks down to ProductDetailsBody. The body
 * owns the anchored drag state, dims the area behind the sheet in step with how far the sheet is
 * open, and stacks a full-screen video overlay above it. The sheet shows a lazy list with an image
 * pager, whose page is reported back as the selected variant, and an animated cart bar. Both the
 * top bar and back press animate the sheet to End before the back callback runs.
 */
package app.product.ui

import android.content.res.Configuration
import android.view.animation.DecelerateInterpolator
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.shop.ProductDetails
import app.video.Video
import dagger.hilt.android.EntryPointAccessors
import device.ScreenOrientation
import io.sentry.config.ScreenScale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mappers.toProductLabel
import modifiers.FillMaxSizeModifier
import modifiers.FillMaxWidthModifier
import modifiers.screenContainer
import pricing.PriceInfo
import theme.BaseWhite
import theme.PrimaryBlue
import theme.RalewayRegular
import topbar.ProductTopBar
import util.dpToPx
import kotlin.math.roundToInt

/**
 * Base value scaled by ScreenScale.dpFactor, e.g. a factor of 1.15 gives 23 / 1.15 = 20dp of start
 * and end padding for the list content.
 */
val screenPadding = (23 / ScreenScale.dpFactor).dp
val decelerateInterpolator = DecelerateInterpolator(0.1f)

/**
 * Centered single-style caption whose horizontal padding, font size and line height are all
 * divided by the ScreenScale factors.
 */
@Composable
fun Caption(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = (30 / ScreenScale.dpFactor).dp),
        color = PrimaryBlue,
        fontSize = (22 / ScreenScale.spFactor).sp,
        fontWeight = FontWeight.Normal,
        fontFamily = RalewayRegular,
        textAlign = TextAlign.Center,
        lineHeight = (25 / ScreenScale.spFactor).sp
    )
}

@Composable
fun ProductDetailsScreen(
    commonName: String,
    commonShortName: String,
    sciName: String,
    productId: String,
    openCart: () -> Unit,
    modifier: Modifier,
    onBackButtonClick: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered per commonName only, so a new productId with the same commonName keeps the old
    // view model. The context must be a ComponentActivity or the cast throws, and the
    // composition's scope is handed in, so view model work started on it is cancelled when this
    // screen leaves composition.
    val viewModel = remember(commonName) {
        EntryPointAccessors.fromActivity(
            context as ComponentActivity,
            ProductDetailsEntryPoint::class.java
        ).productViewModelFactory()
            .create(commonName, commonShortName, productId, scope)
    }

    // Passed on below as lambdas, so the state is read only where the lambda is invoked rather
    // than here.
    val isLoginVisible by viewModel.loginVisibleFlow.collectAsStateWithLifecycle()
    val isLoginLaterVisible by viewModel.loginSnackbarVisibleFlow.collectAsStateWithLifecycle()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on the view model, so details load once per view model, not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.loadProductDetails()
    }
    // The add-to-cart callback hands openCart to the view model, which decides when to call it.
    ProductDetailsBody(
        productId,
        { isLoginVisible },
        { isLoginLaterVisible },
        uiState,
        viewModel::onProductVariantSelected,
        onBackButtonClick,
        openCart,
        { viewModel.shareProduct(context) },
        { viewModel.onAddToCart(openCart) },
        viewModel::onDecrementClick,
        viewModel::onIncrementClick,
        viewModel::retryAfterLoadDetailsError,
        modifier = Modifier
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProductDetailsSheet(
    uiState: UiState,
    draggableState: AnchoredDraggableState<SheetAnchor>,
    isLoginLaterVisible: () -> Boolean,
    isVisible: Boolean,
    onVariantSelect: (Int) -> Unit,
    onShareClick: () -> Unit,
    onAddToCart: () -> Unit,
    onDecrementClick: () -> Unit,
    onIncrementClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    onTapVideo: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Loading and error states leave productUiState null; any other UiState type gives null with
    // both flags false.
    val productUiState = uiState as? ProductUiState
    val isLoading = uiState is LoadingState
    val isError = uiState is ErrorState
    val imagesCount = productUiState?.productDetails?.imageUrls?.size ?: 0
    // Wraps the variant index into the image range, e.g. variant 5 with 3 images opens page 2;
    // zero images gives page 0, which avoids an Int modulo by zero.
    val initialPage = remember(productUiState) {
        derivedStateOf {
            if (productUiState == null || imagesCount == 0) 0
            else productUiState.currentVariantIndex % imagesCount
        }
    }
    // The pager exists only while product data is present, and its page-count lambda re-reads the
    // current image list each time it is asked.
    val pagerState = if (productUiState != null) {
        rememberPagerState(initialPage = initialPage.value) {
            productUiState.productDetails?.imageUrls?.size ?: 0
        }
    } else {
        null
    }
    val listState = rememberLazyListState()
    // Restarts whenever productUiState changes and reports each distinct current page as a variant
    // index; the modulo keeps it within the image count, e.g. page 1 of 3 images reports 1.
    LaunchedEffect(productUiState) {
        if (pagerState != null && imagesCount > 0) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
                onVariantSelect(page % imagesCount)
            }
        }
    }
    // Remembered without keys, so it keeps the draggable state and list state from the first
    // composition.
    val nestedScrollConnection = remember { SheetNestedScrollConnection(draggableState, listState) }
    Column(modifier = modifier) {
        val cornerRadius = (18 / ScreenScale.dpFactor).dp
        // The top padding comes before the clip, so the rounded corners start below the 30-unit
        // gap; nestedScroll routes the list's scroll events through SheetNestedScrollConnection.
        val listModifier = Modifier
            .fillMaxSize()
            .padding(top = (30 / ScreenScale.dpFactor).dp)
            .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
            .background(BaseWhite, RectangleShape)
            .nestedScroll(nestedScrollConnection)
        // While loading or on error, details, price and video are null, the label falls back to
        // ProductLabel.None and the FAQ list is empty.
        FaqList(
            listState,
            isLoading,
            isError,
            productUiState?.productDetails,
            productUiState?.priceInfo,
            productUiState?.video,
            pagerState,
            productUiState?.toProductLabel() ?: ProductLabel.None,
            productUiState?.faqQuestions ?: persistentListOf(),
            listModifier,
            onTryAgainClick,
            onTapVideo
        )
        // Slides the cart bar by its own full height over 150ms; it is hidden while the video
        // overlay is shown.
        AnimatedVisibility(
            visible = isVisible,
            enter = slideInVertically(tween(150, easing = LinearEasing)) { it },
            exit = slideOutVertically(tween(150, easing = LinearEasing)) { it }
        ) {
            ProductCartBar(
                isLoading,
                isError,
                productUiState,
                isLoginLaterVisible,
                onAddToCart,
                onIncrementClick,
                onDecrementClick
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProductDetailsBody(
    productId: String,
    isLoginVisible: () -> Boolean,
    isLoginLaterVisible: () -> Boolean,
    uiState: UiState,
    onVariantSelect: (Int) -> Unit,
    onBackButtonClick: () -> Unit,
    openCart: () -> Unit,
    onShareClick: () -> Unit,
    onAddToCart: () -> Unit,
    onDecrementClick: () -> Unit,
    onIncrementClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // In previews the scrim is not drawn and the sheet is pinned at offset 0.
    val isPreview = LocalInspectionMode.current
    val scrimColor = remember { mutableStateOf(Color.Transparent) }
    val scope = rememberCoroutineScope()
    val orientation = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        ScreenOrientation.Landscape
    } else {
        ScreenOrientation.Portrait
    }
    val density = LocalDensity.current
    // Status bar height in pixels, subtracted below from the view height.
    val statusBarHeight = WindowInsets.statusBars.getTop(density)
    val topBarHeight = 56
    val topBarHeightPx = dpToPx((topBarHeight / ScreenScale.dpFactor).dp)
    // Measured height of the host view in pixels; it is 0 if the view has not been measured yet.
    val viewHeight = LocalView.current.measuredHeight
    // Remembered without keys, so the value from the first composition stays, e.g. view 2400 minus
    // status bar 100 minus top bar 168 gives 2132.
    val maxSheetOffset = remember {
        derivedStateOf {
            if (orientation == ScreenOrientation.Landscape) viewHeight.toFloat()
            else viewHeight - statusBarHeight - topBarHeightPx
        }
        mutableFloatStateOf(viewHeight - statusBarHeight - topBarHeightPx)
    }
    val maxOffset = maxSheetOffset.floatValue
    val anchorDensity = LocalDensity.current
    // The sheet moves between fully open (Start) and closed below the screen (End).
    val draggableState = remember(maxOffset) {
        AnchoredDraggableState(
            initialValue = SheetAnchor.End,
            anchors = DraggableAnchors {
                SheetAnchor.Start at 0f
                SheetAnchor.End at maxOffset
            },
            positionalThreshold = { distance -> distance * 0.5f },
            velocityThreshold = { with(anchorDensity) { 125.dp.toPx() } },
            animationSpec = tween(400)
        )
    }
    // Saved across configuration changes, so the video overlay stays open after rotation.
    val isVideoVisible = rememberSaveable { mutableStateOf(false) }
    // 0 when the sheet is fully open and 1 at End, e.g. offset 533 of 2132 gives 0.25; the top bar
    // reads it through a lambda.
    val sheetProgress = remember {
        derivedStateOf { draggableState.offset / maxSheetOffset.floatValue }
    }
    // Runs once. The scrim collector is launched first because animateTo suspends until the sheet
    // reaches Start. Alpha is half the open fraction, e.g. offset 1066 of 2132 gives 0.5 open and
    // alpha 0.25; the clamp keeps overshoot within 0 to 1.
    LaunchedEffect(Unit) {
        launch {
            snapshotFlow { draggableState.offset }.collect { offset ->
                val openFraction = (1f - offset / maxSheetOffset.floatValue).coerceIn(0f, 1f)
                scrimColor.value = Color.Black.copy(alpha = openFraction * 0.5f)
            }
        }
        draggableState.animateTo(SheetAnchor.Start)
    }
    Box(Modifier) {
        Column(
            modifier = modifier
                .screenContainer()
                .drawBehind {
                    // The color is read during drawing, so scrim changes redraw without
                    // recomposing the column.
                    if (!isPreview) drawRect(scrimColor.value)
                }
        ) {
            // Kept per uiState; a null title falls back to a string resource below.
            val title = rememberSaveable(uiState) {
                mutableStateOf(uiState.titleOrNull(productId))
            }
            val topBarModifier = FillMaxWidthModifier
                .statusBarsPadding()
                .height((topBarHeight / ScreenScale.dpFactor).dp)
                .padding(horizontal = (8 / ScreenScale.dpFactor).dp)
            val titleText = title.value ?: stringResource(2131952100)
            // The close action animates the sheet down and only then runs onBackButtonClick.
            ProductTopBar(
                titleText,
                { sheetProgress.value },
                topBarModifier,
                isLoginVisible,
                openCart,
                { closeSheet(scope, draggableState, onBackButtonClick) }
            )
            // Keyed on the live offset, so a new rounded value is taken on every drag frame, e.g.
            // 1066.4 becomes 1066px; previews and landscape keep the sheet at 0.
            val sheetOffset = rememberSaveable(draggableState.offset) {
                mutableIntStateOf(
                    if (isPreview || orientation == ScreenOrientation.Landscape) 0
                    else draggableState.offset.roundToInt()
                )
            }
            // The cart bar is hidden while the video plays, and tapping the video opens the
            // overlay.
            ProductDetailsSheet(
                uiState,
                draggableState,
                isLoginLaterVisible,
                !isVideoVisible.value,
                onVariantSelect,
                onShareClick,
                onAddToCart,
                onDecrementClick,
                onIncrementClick,
                onTryAgainClick,
                { isVideoVisible.value = true },
                FillMaxSizeModifier.offset { IntOffset(0, sheetOffset.intValue) }
            )
        }
        // Declared after the column in the Box, so the video draws above the sheet, sliding by its
        // full height over 300ms.
        AnimatedVisibility(
            visible = isVideoVisible.value,
            modifier = FillMaxSizeModifier,
            enter = slideInVertically(tween(300, easing = LinearEasing)) { it },
            exit = slideOutVertically(tween(300, easing = LinearEasing)) { it }
        ) {
            // Receives the visibility state holder itself rather than its value.
            ProductVideo(uiState, orientation, isVideoVisible)
        }
    }
    // Always enabled, so back first closes the video overlay; a later back animates the sheet
    // closed and then calls onBackButtonClick.
    BackHandler(true) {
        if (isVideoVisible.value) {
            isVideoVisible.value = false
        } else {
            closeSheet(scope, draggableState, onBackButtonClick)
        }
    }
}

/**
 * onClosed runs only after the sheet reaches End; if the animation is cancelled, for example when
 * the scope leaves composition or another drag interrupts it, onClosed is not reached.
 */
@OptIn(ExperimentalFoundationApi::class)
fun closeSheet(
    scope: CoroutineScope,
    draggableState: AnchoredDraggableState<SheetAnchor>,
    onClosed: () -> Unit
) {
    scope.launch {
        draggableState.animateTo(SheetAnchor.End)
        onClosed()
    }
}

/**
 * Lazy list of product content with screenPadding at the sides and a scaled bottom gap;
 * productDetailsItems decides the items from the loading, error and data arguments.
 */
@Composable
fun FaqList(
    listState: LazyListState,
    isLoading: Boolean,
    isError: Boolean,
    productDetails: ProductDetails?,
    priceInfo: PriceInfo?,
    video: Video?,
    pagerState: PagerState?,
    productLabel: ProductLabel,
    faqQuestions: ImmutableList<FaqItem>,
    modifier: Modifier,
    onTryAgainClick: () -> Unit,
    onTapVideo: () -> Unit
) {
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(
            start = screenPadding,
            end = screenPadding,
            bottom = (20 / ScreenScale.dpFactor).dp
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        productDetailsItems(
            isLoading,
            isError,
            onTryAgainClick,
            productDetails,
            priceInfo,
            video,
            pagerState,
            productLabel,
            faqQuestions,
            onTapVideo
        )
    }
}
