/*
 * Fills the available space and centres a 48.dp indeterminate circular progress indicator tinted
 * with IndicatorColor at 0.3 alpha.
 */
package app.animation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.IndicatorColor

@Composable
fun LoadingIndicatorContent(){
    // fillMaxSize makes the centring relative to the whole parent, not just the indicator's own
    // 48.dp box.
    Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
        content = {
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = IndicatorColor.copy(alpha = 0.3f)
            )
        })
}
