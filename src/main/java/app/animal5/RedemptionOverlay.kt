/*
 * Shows caller-supplied content in a modal bottom sheet only while visible is true. A dismiss
 * request only calls onDismiss, so the caller must set visible to false to remove the sheet.
 */
package app.animal5

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.system.navigationBarHeight

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RedemptionOverlay(
  visible: Boolean,
  onDismiss: () -> Unit,
  content: @Composable ColumnScope.() -> Unit,
) {
  // When this is false nothing is composed, so the sheet and its state are dropped.
  if (visible) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
      // Keeps the sheet content clear of the navigation bar
      Column(modifier = Modifier.padding(bottom = navigationBarHeight())) {
        content()
      }
    }
  }
}
