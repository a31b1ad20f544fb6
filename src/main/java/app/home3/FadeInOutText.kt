/*
 * Renders a fixed caption as centered 12 sp text in the body font, using a half-transparent color,
 * with 4 dp of padding above. All three invocation arguments are ignored, so the same text appears
 * wherever it is used.
 */
package app.home3

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ComposeBlock3
import app.theme.ThemeTypography

internal object FadeInOutText : ComposeBlock3<Any?, Any?, Int, Unit> {
    
    @Composable
    override fun invoke(scope: Any?, composer: Any?, i: Int) {
        // Same text and style as the caption in FriendsUnlockCard, except that the alpha here is
        // 0.5 rather than 0.7.
        Text(
            modifier = Modifier.padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp),
            text = "and track a different animal every month!",
            color = Color.d.copy(alpha = 0.5f),
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Y,
                fontFamily = ThemeTypography.getBodyFamily(),
                textAlign = TextAlign.Center,
                lineHeight = 19.6.sp
            )
        )
    }
}
