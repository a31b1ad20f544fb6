/*
 * Shows one of two fixed messages as padded text in the caller's style with the theme's muted
 * color.
 */
package contact.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
fun EmptyStateMessage(
    textStyle: TextStyle,
    kind: Int
) {
    val msg =
        when (kind) {
            0 -> "Your contact list is empty"
            else -> "No Results Found."
        }

    Text(
        modifier = Modifier.padding(
            horizontal = 20.dp,
            vertical = 45.dp
        ),
        text = msg,
        style = textStyle,
        color = AppTheme.mutedText
    )
}
