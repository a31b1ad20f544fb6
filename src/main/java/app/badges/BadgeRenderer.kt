/*
 * Draws a small badge for a BadgeType, picking the drawing by variant: a text badge becomes a
 * bordered circle holding its text, Locked becomes a plain filled circle, and Hidden draws
 * nothing. Both visible cases are shifted 18 dp right and 18 dp up from where the parent places
 * them. Colors are read from ThemeColors on every call, so the badge follows the current theme
 * values.
 */
package app.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ComposeBlock3
import app.species.image.ValueDecoder
import app.theme.ThemeColors

internal object BadgeRenderer : ComposeBlock3<BadgeType, Composer?, Int, Unit> {
    
    @Composable
    override fun invoke(badge: BadgeType, composer: Composer?, i: Int) {
        when (badge) {
            is Badge -> {
                // Longer text wraps its content; a single character sits in a fixed circle
                val isLong = badge.text.length > 1
                // Example: "3" has one character and gets a fixed 20 dp circle, while "12" has
                // two, so the circle grows to fit the text plus its 5 dp padding.
                val offsetModifier = Modifier.offset(x = 18.dp, y = (-18).dp)
                // The size is chained after the offset, so the offset moves the whole sized badge
                // rather than changing its size.
                val sizedModifier = if (isLong) {
                    offsetModifier.then(Modifier.wrapContentSize())
                } else {
                    offsetModifier.then(Modifier.size(20.dp))
                }
                // Border and background use the same CircleShape, so the outline and the fill line
                // up.
                Box(
                    modifier = ValueDecoder.border(1.6.dp, ThemeColors.getBadgeContent(), sizedModifier, CircleShape)
                        .background(ThemeColors.getBadgeBackground(), CircleShape),
                    contentAlignment = Alignment.e
                ) {
                    // Padding is applied only to multi-character text, which keeps a single
                    // character centered in the 20 dp circle.
                    Text(
                        color = ThemeColors.getBadgeContent(),
                        modifier = Modifier.padding(if (isLong) 5.dp else 0.dp),
                        style = TextStyle(fontSize = 11.sp, textAlign = TextAlign.Center),
                        text = badge.text
                    )
                }
            }

            BadgeType.Locked -> {
                // Locked has no border or text and is 16 dp, which is smaller than the 20 dp
                // single-character badge.
                Box(
                    modifier = Modifier
                        .offset(x = 18.dp, y = (-18).dp)
                        .size(16.dp)
                        .background(ThemeColors.getBadgeBackground(), CircleShape)
                )
            }

            BadgeType.Hidden -> {
                // Render nothing
            }
        }
    }
}
