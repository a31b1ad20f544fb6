/*
 * Two wrappers animate content in and out with AnimatedVisibility. One passes the content through
 * as it is, and the other places it in a full-width padded box.
 */
package app.animal5

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun VisibleContent(
  visible: Boolean,
  content: @Composable () -> Unit,
) {
  AnimatedVisibility(visible = visible) {
    content()
  }
}

@Composable
internal fun VisiblePaddedContent(
  visible: Boolean,
  content: @Composable BoxScope.() -> Unit,
) {
  // BoxScope lets the content align itself within the padded box.
  AnimatedVisibility(visible = visible) {
    Box(modifier = Modifier.fillMaxWidth().padding((13 / io.sentry.config.a_2.a).dp)) {
      content()
    }
  }
}
