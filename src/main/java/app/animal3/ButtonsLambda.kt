/*
 * Two fixed composable text bodies selected by kind. Kind 0 shows a grey prompt whose trailing
 * phrase is semibold and underlined, and any other kind shows centred large-label shop text. The
 * companion keeps one shared instance per kind, so callers reuse ManualCodeContent and ShopContent
 * instead of building new ones.
 */
package app.animal3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.theme.AppColors
import app.theme.AppTypography

internal class ButtonsLambda(private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val composer = p2 as Composer
    val changed = (p3 as Number).toInt()
    when (kind) {
      0 -> {
          // Both branches skip recomposition only when changed masked with 0x11 is exactly 0x10
          // and the composer reports skipping; otherwise the text is emitted again.
          if ((changed and 0x11) == 0x10 && composer.skipping) {
              composer.skipToGroupEnd()
          } else {
              Text(
                  text = buildAnnotatedString {
                      // The plain lead-in and the styled phrase form one annotated string, so only
                      // the second span gets the weight and underline.
                      append("Don’t have one? ")
                      withStyle(
                          SpanStyle(
                              fontWeight = FontWeight.SemiBold,
                              textDecoration = TextDecoration.Underline
                          )
                      ) {
                          append("Enter manual code")
                      }
                  },
                  style = TextStyle(
                      color = AppColors.disabled
                  )
              )
          }
      }
      else -> {
      if ((changed and 0x11) == 0x10 && composer.skipping) {
          composer.skipToGroupEnd()
      } else {
          Text(
              text = "Shop on store.example",
              textAlign = TextAlign.Center,
              style = AppTypography.labelLarge
          )
      }
      }
    }
    return Unit
    }

    companion object {
        @JvmField
        val ManualCodeContent = ButtonsLambda(0)

        @JvmField
        val ShopContent = ButtonsLambda(1)
    }
}
