/*
 * Draws one shop collection card. renderItem works out an enabled flag from a CollectionItem's
 * stock fields and passes plain values to renderCard. renderCard stacks an icon-over-image header
 * and then renderDetails, which shows the title, the price line from renderLabelPair and either a
 * buy button or a disabled label. renderCard keeps a remembered isLoading flag that starts true
 * and is updated by the remote image's callback; this flag drives the fading icon layer. Prices
 * are turned into strings before they are compared, and every size is a fixed number divided by
 * ConfigOptions.dpScale or ConfigOptions.spScale.
 */
package app.collections

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.PrimaryButton
import app.modifiers.shapedClickable
import app.shop.CollectionItem
import app.shop.ShopItemPriceDetails
import app.theme.AppColors
import app.theme.AppFonts
import app.util.formatPrice
import com.bumptech.glide.FadingVisibility
import com.bumptech.glide.RemoteImage
import io.sentry.config.ConfigOptions
import kotlin.random.Random
import kotlin.random.nextInt

/**
 * Circular backdrop of 107 scaled dp, tinted with primaryText at 10% alpha; clip and background
 * use the same CircleShape, so the tint stays inside the circle.
 */
val cardBackground: Modifier = Modifier
    .size((107 / ConfigOptions.dpScale).dp)
    .clip(CircleShape)
    .background(AppColors.primaryText.copy(alpha = 0.1f), CircleShape)

@Composable
fun renderItem(
    item: CollectionItem,
    modifier: Modifier,
    onShopButtonClick: () -> Unit,
    onItemClick: () -> Unit
) {
    val shopItem = item
    // A card is enabled only when the item is for sale and not manually marked out of stock. For
    // example, availableForSale true with isManuallyOutOfStock true gives false, and renderDetails
    // then shows the disabled label instead of the buy button.
    val enabled = !shopItem.isManuallyOutOfStock && shopItem.availableForSale
    renderCard(
        title = shopItem.title,
        price = shopItem.price,
        imageUrl = shopItem.imageUrl,
        iconUrl = shopItem.iconUrl,
        enabled = enabled,
        modifier = modifier,
        onShopButtonClick = onShopButtonClick,
        onItemClick = onItemClick
    )
}

@Composable
fun renderCard(
    title: String,
    price: ShopItemPriceDetails,
    imageUrl: String,
    iconUrl: String,
    enabled: Boolean,
    modifier: Modifier,
    onShopButtonClick: () -> Unit,
    onItemClick: () -> Unit
) {
    // The whole column is the item's click target, shaped by a rounded corner of 10 scaled dp, and
    // it reports taps through onItemClick.
    Column(
        modifier = modifier.shapedClickable(
            RoundedCornerShape((10 / ConfigOptions.dpScale).dp),
            onItemClick,
            7
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Remembered so the flag survives recomposition. It starts true, so the icon layer is
        // shown before RemoteImage first reports through its callback.
        val isLoading = remember { mutableStateOf(true) }

        Spacer(modifier = Modifier.size((18 / ConfigOptions.dpScale).dp))

        // The header height is fixed at 125 scaled dp so cards line up. Children default to bottom
        // center, while the icon overrides this with top center.
        Box(
            modifier = Modifier.height((125 / ConfigOptions.dpScale).dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            FadingVisibility(
                Modifier
                    .size((88 / ConfigOptions.dpScale).dp)
                    .align(Alignment.TopCenter),
                isLoading.value,
                0f,
                null,
                null
            ) {
                ShopItemIcon(iconUrl)
            }

            val imageModifier = Modifier.size((152 / ConfigOptions.dpScale).dp)
            // Random.nextInt(0..10) covers 11 values, and the six even ones choose the first
            // drawable. The choice is not remembered, so a preview can switch drawables on
            // recomposition.
            if (LocalInspectionMode.current) {
                // Previews can't load remote images, so show one of two bundled drawables
                Image(
                    painter = painterResource(
                        if (Random.nextInt(0..10) % 2 == 0) 2131231104 else 2131231269
                    ),
                    contentDescription = null,
                    modifier = imageModifier,
                    contentScale = ContentScale.Fit
                )
            } else {
                // Loads imageUrl with a localized content description and fit scaling. The
                // trailing lambda writes each reported value into isLoading, which recomposes the
                // icon layer above.
                RemoteImage(
                    imageUrl,
                    stringResource(2131951693),
                    imageModifier,
                    0f,
                    ContentScale.Fit,
                    null
                ) { isLoading.value = it }
            }
        }

        // Title + price details
        renderDetails(
            title = title,
            minusDiscount = formatPrice(price.beforeDiscount),
            currentPrice = formatPrice(price.currentPrice),
            enabled = enabled,
            modifier = Modifier.fillMaxWidth(),
            onShopButtonClick = onShopButtonClick
        )

        // Bottom spacing of 14 scaled dp, which together with the 18 at the top brackets the card
        // content.
        Spacer(modifier = Modifier.size((14 / ConfigOptions.dpScale).dp))
    }
}

@Composable
fun renderLabelPair(
    minusTime: String,
    currentPrice: String,
    enabled: Boolean,
    modifier: Modifier
) {
    // The check compares formatted strings, not numbers. If beforeDiscount and currentPrice both
    // format to "9.99", one line is shown; any textual difference shows the struck-through pair.
    if (minusTime != currentPrice) {
        // Discounted: struck-through old price next to the current price
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The old price keeps primaryText when enabled and is struck through in both states.
            Text(
                text = minusTime,
                color = if (enabled) AppColors.primaryText else AppColors.primaryText.copy(alpha = 0.5f),
                fontSize = (14 / ConfigOptions.spScale).sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.bodyFamily,
                textDecoration = TextDecoration.LineThrough,
                lineHeight = (16 / ConfigOptions.spScale).sp
            )
            // When the card is disabled, both prices drop to primaryText at 50% alpha, so the
            // accent color marks the current price only on enabled cards.
            Text(
                text = currentPrice,
                color = if (enabled) AppColors.accent else AppColors.primaryText.copy(alpha = 0.5f),
                fontSize = (14 / ConfigOptions.spScale).sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.bodyFamily,
                lineHeight = (16 / ConfigOptions.spScale).sp
            )
        }
    } else {
        // If they match, just one line
        Text(
            text = currentPrice,
            color = if (enabled) AppColors.primaryText else AppColors.primaryText.copy(alpha = 0.5f),
            fontSize = (14 / ConfigOptions.spScale).sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.bodyFamily,
            lineHeight = (16 / ConfigOptions.spScale).sp
        )
    }
}

/**
 * Lays out the text and action part of a card, all centered in one column. Every part takes its
 * enabled state from the caller rather than from the item.
 */
@Composable
fun renderDetails(
    title: String,
    minusDiscount: String,
    currentPrice: String,
    enabled: Boolean,
    modifier: Modifier,
    onShopButtonClick: () -> Unit
) {
    // The title below sits in a fixed 45 by 153 scaled dp box, so titles of different length keep
    // the price line and button at the same vertical position across cards.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title
        Text(
            text = title,
            modifier = Modifier
                .height((45 / ConfigOptions.dpScale).dp)
                .width((153 / ConfigOptions.dpScale).dp)
                .padding(horizontal = (8 / ConfigOptions.dpScale).dp),
            color = AppColors.primaryText,
            fontSize = (18 / ConfigOptions.spScale).sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.titleFamily,
            letterSpacing = (-0.36f / ConfigOptions.spScale).sp,
            textAlign = TextAlign.Center,
            lineHeight = (18 / ConfigOptions.spScale).sp
        )

        // Small gap between the title box and the price line, with a slightly larger one before
        // the action row.
        Spacer(modifier = Modifier.height((5 / ConfigOptions.dpScale).dp))

        // Price details (priceBeforeDiscount, currentPrice)
        renderLabelPair(
            minusTime = minusDiscount,
            currentPrice = currentPrice,
            enabled = enabled,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height((9 / ConfigOptions.dpScale).dp))

        // Buy button if enabled, otherwise a disabled label
        if (enabled) {
            // Only enabled cards get a button, and it calls onShopButtonClick. It fills the column
            // minus 25 scaled dp on each side and is 40 scaled dp high.
            PrimaryButton(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = (25 / ConfigOptions.dpScale).dp),
                stringResource(2131952100),
                null,
                (40 / ConfigOptions.dpScale).dp,
                false,
                false,
                (14 / ConfigOptions.spScale).sp,
                onShopButtonClick
            )
        } else {
            // The disabled state shows a label with no click handler, at the same 40 scaled dp
            // height as the button, so cards keep an equal height whichever branch renders.
            Box(
                modifier = Modifier
                    .height((40 / ConfigOptions.dpScale).dp)
                    .clip(CircleShape)
                    .background(AppColors.primaryText.copy(alpha = 0.1f), RectangleShape)
                    .padding(horizontal = (25 / ConfigOptions.dpScale).dp),
                contentAlignment = Alignment.Center
            ) {
                // The label text uses Normal weight, unlike the Medium weight used for the title
                // and prices.
                Text(
                    text = stringResource(2131952072),
                    color = AppColors.primaryText,
                    fontSize = (14 / ConfigOptions.spScale).sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.bodyFamily
                )
            }
        }
    }
}
