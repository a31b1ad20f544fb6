/*
 * Renders the animal-set showcase: a card with a vertical gradient holding a two-line heading,
 * then either a swipeable pager of animal cards or one slightly tilted card, then a description
 * that crossfades as the current animal changes. The pager fakes an endless carousel by using a
 * fixed page count and mapping each page to an item with a modulo. Each card stacks an image above
 * a row that is pulled up to overlap it. The circular previous and next buttons scroll the same
 * pager state that chooses the description.
 */
@file:JvmName("AnimalSetSections")

package app.product.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animal9.AnimalSetItem
import app.layout.baseModifier
import app.theme.AppColors
import app.theme.AppFonts
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/**
 * These are the top and bottom colours of the vertical gradient drawn behind the pager card.
 */
@JvmField
val palette = listOf(Color(0xFF275A78), Color(0xFF051322))

@Composable
fun AnimalSetPager(
    title: String,
    subtitle: String?,
    animalSet: ImmutableList<AnimalSetItem>,
    modifier: Modifier = Modifier
) {
    // Start in the middle of the page range so the set can be swiped in both directions
    val initialPage = if (animalSet.isEmpty()) 0 else 5000 - 5000 % animalSet.size
    // The page count is fixed at 10000 whatever the set size, so pages map to items by page modulo
    // size.
    val pagerState = rememberPagerState(initialPage = initialPage) { 10000 }
    val scope = rememberCoroutineScope()
    Column(
        modifier = modifier
            .clip(AnimalSetShapes.container)
            .drawWithCache {
                // The brush is built inside the cache block, so it is created again only when the
                // cache is invalidated, for example on a size change, rather than on every draw.
                val gradient = Brush.verticalGradient(palette)
                onDrawBehind { drawRect(gradient) }
            }
    ) {
        Spacer(modifier = Modifier.height(50.dp))
        MeetHeader(title)
        Box(modifier = baseModifier.padding(top = 20.dp)) {
            // A pager is used only for two or more items. With one item, a static card is shown
            // instead, rotated 3 degrees and inset 47dp on each side.
            if (animalSet.size > 1) {
                HorizontalPager(
                    state = pagerState,
                    modifier = baseModifier,
                    contentPadding = PaddingValues(horizontal = 80.dp),
                    pageSpacing = 40.dp
                ) { page ->
                    AnimalSetItem(
                        setItem = animalSet[page % animalSet.size],
                        subtitle = subtitle,
                        modifier = Modifier
                    )
                }
                // This button shows whenever the pager is past page 0, which from the middle start
                // covers almost every position. The button is aligned to the left edge of the
                // enclosing Box.
                AnimatedVisibility(
                    visible = pagerState.currentPage > 0,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(42.dp)
                        .clip(CircleShape)
                        .align(Alignment.CenterStart),
                    label = "btn_previous"
                ) {
                    SelectableTile(index = android.R.drawable.ic_media_previous, title = "Previous") {
                        // The scroll is a suspend call, so it runs in the composition's coroutine
                        // scope rather than directly in the click handler.
                        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
                    }
                }
                AnimatedVisibility(
                    visible = pagerState.currentPage < pagerState.pageCount - 1,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(42.dp)
                        .clip(CircleShape)
                        .align(Alignment.CenterEnd),
                    label = "btn_next"
                ) {
                    SelectableTile(index = android.R.drawable.ic_media_next, title = "Next") {
                        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                    }
                }
            } else {
                val animalSetItem = animalSet[0]
                AnimalSetItem(
                    setItem = animalSetItem,
                    subtitle = subtitle,
                    modifier = baseModifier.padding(horizontal = 47.dp).rotate(3f)
                )
            }
        }
        AnimatedContent(
            targetState = animalSet[pagerState.currentPage % animalSet.size],
            modifier = baseModifier.padding(start = 20.dp, top = 25.dp, end = 20.dp),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "description"
        ) { item ->
            Text(text = item.description.orEmpty())
        }
        Spacer(modifier = Modifier.height(50.dp))
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AnimalCard(title: String?, subtitle: String?, imageUrl: String?, modifier: Modifier = Modifier) {
    // In an inspection or preview context, the network image in the row is replaced by a bundled
    // drawable.
    val inPreview = LocalInspectionMode.current
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(AppColors.cardBackground)
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 10.dp)
    ) {
        GlideImage(
            model = imageUrl,
            contentDescription = null,
            modifier = baseModifier.aspectRatio(1.0969163f).clip(AnimalSetShapes.image),
            contentScale = ContentScale.Fit
        )
        // The overlap is converted to whole pixels because placement offsets are integer pixel
        // values.
        val overlapPx = with(LocalDensity.current) { 13.dp.roundToPx() }
        Row(
            modifier = baseModifier
                .then(
                    // Pulls the row up so it overlaps the bottom of the image
                    Modifier.layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        // The row reports its measured size unchanged but is placed overlapPx
                        // higher. It therefore draws over the bottom of the image while the column
                        // still reserves its full height below.
                        layout(placeable.width, placeable.height) {
                            placeable.place(0, -overlapPx)
                        }
                    }
                )
                .padding(horizontal = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (inPreview) {
                Image(
                    painter = painterResource(2131231306),
                    contentDescription = null,
                    modifier = Modifier.size(42.dp)
                )
            } else {
                // Outside previews, the subtitle string is the Glide model for a 42dp cropped
                // image, and nothing is drawn when it is null.
                subtitle?.let {
                    GlideImage(
                        model = it,
                        contentDescription = null,
                        modifier = Modifier.size(42.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            if (title != null) {
                Text(
                    text = title,
                    color = AppColors.cardTitle,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = AppFonts.primary
                )
            }
        }
    }
}

/**
 * A circular icon button on a translucent black background. It is used for the pager's previous
 * and next controls.
 */
@Composable
fun SelectableTile(
    index: Int,
    title: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.25f))
    ) {
        // Here index is treated as a drawable resource id, and title becomes the icon's
        // accessibility description.
        Icon(painter = painterResource(id = index), contentDescription = title)
    }
}

/**
 * This is declared on ColumnScope so both lines can centre themselves horizontally within the
 * parent column.
 */
@Composable
fun ColumnScope.MeetHeader(title: String) {
    Text(
        text = "Meet some of our",
        modifier = Modifier.align(Alignment.CenterHorizontally),
        color = AppColors.headline,
        fontSize = 20.sp,
        fontFamily = AppFonts.primary,
        letterSpacing = (-0.4).sp
    )
    Text(
        text = title,
        modifier = Modifier.align(Alignment.CenterHorizontally),
        color = AppColors.headline,
        fontSize = 29.sp,
        fontFamily = AppFonts.primary,
        letterSpacing = (-0.4).sp
    )
}

/**
 * The set item's name and image URL, plus the shared subtitle, are passed straight to AnimalCard.
 */
@Composable
fun AnimalSetItem(setItem: AnimalSetItem, subtitle: String?, modifier: Modifier = Modifier) {
    AnimalCard(setItem.name, subtitle, setItem.imageUrl, modifier)
}
