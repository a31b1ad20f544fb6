/*
 * Composable body chosen by mode. Mode 0 draws a check-circle icon whose tint follows a Boolean in
 * the shared state. Any other mode draws a bordered square, offset by the width and height of a
 * PathData path held in that same state, so the state's type must match the mode.
 */
package app.animal3

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.product.ui.PathData
import app.theme.AppColors

internal class AnimatedSlotLambda(private val mode: Int, private val visibleState: MutableState<*>) :
    (Any?, Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val composer = p2 as Composer
    val changed = (p3 as Number).toInt()
    when (mode) {

      // Mode 0 has no skip check, so it redraws on every invocation, and visibleState must hold a
      // Boolean or the cast fails.
      0 -> {
          Icon(
              painter = painterResource(R.drawable.outlined_check_circle_24),
              contentDescription = null,
              modifier = Modifier.fillMaxWidth(0.65f).aspectRatio(1.0f),
              tint = if (visibleState.value as Boolean) AppColors.highlight else AppColors.disabled
          )
      }

      else -> {
      // The group is skipped only when changed masked with 0x11 equals 0x10 and the composer is
      // skipping: 0x10 skips, while 0x11 or 0x00 draws.
      if ((changed and 0x11) == 0x10 && composer.skipping) {
          composer.skipToGroupEnd()
      } else {
        val path = (visibleState.value as PathData).path
        val markSize = (78 / io.sentry.config.a_2.a).dp
        com.bumptech.glide.b_2.c(
            Modifier
                .size(markSize)
                .offset(x = (70 / io.sentry.config.a_2.a).dp + path.width,
                  y = (15 / io.sentry.config.a_2.a).dp + path.height)
                .border((4 / io.sentry.config.a_2.a).dp, AppColors.primary, RectangleShape)
        )
      }
      }
    }
    return Unit
  }

}
