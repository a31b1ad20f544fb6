/*
 * Renders one of three small composables chosen by mode, and each branch gives showSkip and the
 * untyped onSkip its own meaning. onSkip is cast without a check, so the caller must pass a click
 * lambda for modes 0 and 1 and a nullable String for the banner; any other type makes the cast
 * throw at runtime.
 */
package app.onboarding3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.LoadingPlaceholder
import app.theme.AppColors
import app.theme.AppFonts
import app.theme.AppTypography
import io.sentry.config.FontScaling

// Mode 0: skip action of the simple top bar; mode 1: skip action of the medium top app bar;
// other modes: free shipping banner, where showSkip marks loading and onSkip holds the remaining amount.
@Suppress("UNCHECKED_CAST")
@Composable
fun ComposeContentLambda(
    mode: Int,
    showSkip: Boolean,
    onSkip: Any?,
    composer: Composer?
) {
    when (mode) {
        0 -> {
            // When showSkip is false nothing is emitted, so the bar keeps no space for the action.
            if (showSkip) {
                Text(
                    "Skip",
                    modifier = Modifier
                        .clickable(onClick = onSkip as () -> Unit)
                        .padding(horizontal = 18.dp),
                    style = TextStyle(
                        color = AppColors.primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFonts.fontFamily,
                        textAlign = TextAlign.Right,
                        lineHeight = 22.4.sp
                    )
                )
            }
        }
        1 -> {
            if (showSkip) {
                // In mode 0, clickable comes before padding, so the 18 dp margin is part of the
                // tap target; here the 16 dp spacer sits outside the clickable text.
                Row {
                    Text(
                        "Skip",
                        modifier = Modifier.clickable(onClick = onSkip as () -> Unit),
                        color = AppColors.primary,
                        style = AppTypography.label
                    )
                    Spacer(Modifier.width(16.dp))
                }
            }
        }
        else -> {
            // In the banner branch a true showSkip shows the placeholder whatever onSkip holds.
            if (showSkip) {
                LoadingPlaceholder()
            } else {
                // A null amount renders nothing at all.
                val amount = onSkip as String?
                if (amount != null) {
                    // Font size and line height are divided by FontScaling.scale, so a scale of 2
                    // gives 5 sp text on a 7 sp line. maxLines keeps a long amount to one line.
                    Text(
                        "You are $amount away from unlocking free shipping!",
                        color = AppColors.secondary,
                        fontSize = (10 / FontScaling.scale).sp,
                        lineHeight = (14 / FontScaling.scale).sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.fontFamily,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
