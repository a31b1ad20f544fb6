/*
 * Draws a loading placeholder for one item of a lazy collection list: a box with an element at the
 * top centre that receives the shared progress content, and a rounded bar filling the bottom.
 */
package app.collections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.PlaceholderColor

/**
 * The item index is ignored, so every placeholder item looks the same.
 */
val CollectionItemComposable: @Composable LazyItemScope.(Int) -> Unit = { _ ->
    Box(modifier = collectionItemModifier) {
        // All dp sizes here are divided by the same io.sentry.config.a_2.a value, so they scale
        // together.
        com.bumptech.glide.b_2.a(
            Modifier
                .size((103 / io.sentry.config.a_2.a).dp)
                .align(Alignment.TopCenter),
            true,
            content = ShopPlaceholderComposables.progressContent
        )
        Spacer(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height((40 / io.sentry.config.a_2.a).dp)
                .padding(horizontal = (25 / io.sentry.config.a_2.a).dp)
                .clip(CircleShape)
                .background(PlaceholderColor)
        )
    }
}
