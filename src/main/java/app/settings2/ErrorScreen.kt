/*
 * Shows a full-screen, centered error made of a bold title above a smaller message, with the
 * wording and layout picked by the integer type. Type 0 is the compact variant and any other value
 * is the longer one. Both texts are built first, then laid out top to bottom in a Column.
 */
package app.settings2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.theme.AppTypography
import androidx.compose.material3.Text
import app.ui.Gap
import app.ui.screenPadding

@Composable
fun ErrorScreen(error: Throwable? = null, type: Int) {
    val title = when (type) {
        0 -> "Something went wrong"
        else -> "Oops, Something went wrong!"
    }
    // For type 0, a null error or a null localizedMessage falls back to the fixed sentence. Other
    // types always start with the fixed line and append the error text after a line break.
    val message = when (type) {
        0 -> error?.localizedMessage
            ?: "We couldn't update your preferences, please try again later."
        else -> "Please, try again later.\n${error?.localizedMessage}"
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.Background)
            .screenPadding()
            .padding(bottom = 15.dp)
            // Only the first variant gets side padding
            .let { if (type == 0) it.padding(horizontal = 25.dp) else it },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = AppTheme.Primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 20.8.sp
        )
        // Only type 0 separates title and message with a 2dp gap. Other types place the message
        // directly below the title.
        if (type == 0) {
            Gap(Modifier.height(2.dp))
        }
        Text(
            text = message,
            color = AppTheme.Primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTypography.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 18.2.sp
        )
    }
}
