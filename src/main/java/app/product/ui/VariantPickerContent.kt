/*
 * Groups the composables of the variant picker screen. The two arrow icons share one size and the
 * IconTint colour, and they differ only in drawable resource and content description. ProductImage
 * centres a 64-unit element in a Box. LoadingIndicator renders SectionList with defaultSections.
 * Every size and padding is a literal divided by io.sentry.config.a_2.a before conversion to dp,
 * so changing that value rescales all of them together.
 */
package app.product.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.IconTint
import app.ui.CenteredModifier
import app.ui.ScreenModifier

object VariantPickerContent {

    @Composable
    fun PreviousVariantButton() {
        // Example: if the divisor is 1, this icon is 35 dp square; the same expression appears in
        // NextVariantButton, so the two stay equal in size.
        Icon(
            painter = painterResource(2131230885),
            contentDescription = "previous variant",
            modifier = Modifier.size((35 / io.sentry.config.a_2.a).dp),
            tint = IconTint
        )
    }

    @Composable
    fun NextVariantButton() {
        // Mirrors PreviousVariantButton except for the drawable and the content description;
        // change both together to keep the arrows matched.
        Icon(
            painter = painterResource(2131230886),
            contentDescription = "next variant",
            modifier = Modifier.size((35 / io.sentry.config.a_2.a).dp),
            tint = IconTint
        )
    }

    @Composable
    fun ProductImage() {
        // CenteredModifier sizes the Box, and contentAlignment centres the 64-unit child inside
        // it.
        Box(modifier = CenteredModifier, contentAlignment = Alignment.Center) {
            com.bumptech.glide.b_2.a(Modifier.size((64 / io.sentry.config.a_2.a).dp))
        }
    }

    @Composable
    fun RetryButton() {
        // The screen-level composables from here on all use ScreenModifier with the same 16-unit
        // padding as LoadingIndicator.
        LazyColumn(modifier = ScreenModifier.padding((16 / io.sentry.config.a_2.a).dp)) {
        }
    }

    @Composable
    fun ErrorButton() {
        LazyColumn(modifier = ScreenModifier.padding((16 / io.sentry.config.a_2.a).dp)) {
        }
    }

    @Composable
    fun LoadingIndicator() {
        // defaultSections supplies the sections, so what the loading screen shows depends entirely
        // on that list.
        SectionList(defaultSections, ScreenModifier.padding((16 / io.sentry.config.a_2.a).dp))
    }

    @Composable
    fun EmptyState() {
        LazyColumn(modifier = ScreenModifier.padding((16 / io.sentry.config.a_2.a).dp)) {
        }
    }

    @Composable
    fun QuantityPicker() {
        LazyColumn(modifier = ScreenModifier.padding((16 / io.sentry.config.a_2.a).dp)) {
        }
    }

    @Composable
    fun AddToCartButton() {
        LazyColumn(modifier = ScreenModifier.padding((16 / io.sentry.config.a_2.a).dp)) {
        }
    }

    @Composable
    fun CheckoutButton() {
        LazyColumn(modifier = ScreenModifier.padding((16 / io.sentry.config.a_2.a).dp)) {
        }
    }
}
