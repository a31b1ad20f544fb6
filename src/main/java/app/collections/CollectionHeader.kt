/*
 * Builds a fixed placeholder header for the collections screen: a surface-coloured column holding
 * a decorated box with a shaped fill, a row of two equal rounded blocks, and a grid that does not
 * scroll. The grid's cells come from collectionPlaceholders, and its column layout comes from
 * CollectionGridCells. A separate headerPadding modifier combines a bordered, rounded 274dp-tall
 * box from ValueDecoder.withBorder with vertical padding.
 */
package app.collections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.species.image.ValueDecoder
import app.theme.ThemeColors

    /**
     * The padding is chained after withBorder's result, so it applies inside whatever that call
     * builds: 18dp at the top, 14dp at the bottom and none at the sides.
     */
    val headerPadding: Modifier = ValueDecoder.withBorder(
        border = 1.dp,
        color = ThemeColors.border,
        modifier = Modifier.height(274.dp),
        shape = ThemeColors.corner(10.dp)
    )
        .padding(
            start = 0.dp,
            top = 18.dp,
            end = 0.dp,
            bottom = 14.dp
        )

@Composable
fun renderHeader(
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .background(
                color = ThemeColors.surface,
                shape = RectangleShape
            )
    ) {
        // The box is 136dp tall and the spacer inside it is 129dp, so 7dp of the box stays outside
        // the clipped fill, where drawHeaderDecorationPath can still draw.
        Box(
            modifier = HeaderModifiers.base
                .height(136.dp)
                .drawHeaderDecorationPath(ThemeColors.border)
        ) {
            // The clip comes before the background, so the border colour fills only the
            // HeaderShape outline and not the whole rectangle.
            Spacer(
                modifier = HeaderModifiers.base
                    .height(129.dp)
                    .clip(HeaderShape())
                    .background(ThemeColors.border, RectangleShape)
            )
        }
        Spacer(modifier = Modifier.height(33.dp))
        // Each block has weight 1f, so the two split the remaining width equally; for example, a
        // 360dp row minus 30dp of padding and a 15dp gap leaves 157.5dp for each.
        Row(
            modifier = HeaderModifiers.base
                .height(37.dp)
                .padding(horizontal = 15.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            Spacer(
                modifier = HeaderModifiers.item
                    .weight(1f)
                    .clip(ThemeColors.corner(5.dp))
                    .background(ThemeColors.border, RectangleShape)
            )
            Spacer(
                modifier = HeaderModifiers.item
                    .weight(1f)
                    .clip(ThemeColors.corner(5.dp))
                    .background(ThemeColors.border, RectangleShape)
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Scrolling is turned off, so the grid shows only the placeholder cells that fit inside
        // the header.
        LazyVerticalGrid(
            columns = CollectionGridCells(),
            modifier = HeaderModifiers.grid,
            state = rememberLazyGridState(),
            contentPadding = PaddingValues(horizontal = 2.5.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            userScrollEnabled = false
        ) {
            collectionPlaceholders()
        }
    }
}
