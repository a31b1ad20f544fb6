/*
 * Shows a circular progress indicator centered in a box, sized from the variant: variant 1 starts
 * from 64, while 0 and every other value start from 56 before the division.
 */
package app.product.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppColors

@Composable
fun ButtonContentComposable(
    variant: Int,
    modifier: Modifier
) {
    // Unknown variants fall back to the same base as variant 0.
    val buttonSize = when(variant) {
        0 -> 56
        1 -> 64
        else -> 56
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = androidx.compose.foundation.layout.c_2.k(
                Modifier,
                buttonSize / io.sentry.config.a_2.a
            ),
            color = AppColors.primary
        )
    }
}
