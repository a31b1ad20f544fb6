/*
 * Renders an item's description as centred text in the secondary colour, written as a ColumnScope
 * extension so it can centre itself horizontally in the calling column.
 */
package app.product.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animal9.AnimalSetItem
import app.theme.AZOSANS_MEDIUM
import app.theme.textSecondary

@Composable
fun ColumnScope.TitleContent(data: AnimalSetItem) {
  // A null description shows as empty text, and heightIn keeps at least 40dp, so the slot still
  // takes up space when there is no text.
  Text(
    text = data.description ?: "",
    modifier = Modifier
      .align(Alignment.CenterHorizontally)
      .heightIn(min = 40.dp),
    color = textSecondary,
    fontSize = 14.sp,
    fontFamily = AZOSANS_MEDIUM,
    lineHeight = 20.sp,
    textAlign = TextAlign.Center
  )
}
