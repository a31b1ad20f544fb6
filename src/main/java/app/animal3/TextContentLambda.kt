/*
 * Composable body that renders its stored string in one of seven ways picked by mode. The modes
 * are coloured text, larger text, a padded section header, bold main-font text, a centred overlay,
 * a cropped image block with a placeholder, and a fitted progress image. Every mode except 4 skips
 * recomposition when changed masked with 0x11 equals 0x10 and the composer is skipping. Mode 5 and
 * the default branch pass the string, with a modifier and a ContentScale, to the same helper call
 * instead of showing it as text.
 */
package app.animal3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.list.SharedLambda
import app.modifiers.CommonModifiers
import app.path.PlaceholderLambda
import app.progress.ProgressModifiers
import app.theme.AppColors
import app.theme.AppFonts
import app.ui.common.OverlayText
import app.ui.section.SectionHeader

internal class TextContentLambda(private val text: String, private val mode: Int) : (Any?, Any?, Any?) -> Any? {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val composer = p2 as Composer
    val changed = (p3 as Number).toInt()
    when (mode) {
    0 -> {
      if ((changed and 0x11) == 0x10 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        Text(
            text = text,
            color = AppColors.primary,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        )
      }
    }
    1 -> {
      if ((changed and 0x11) == 0x10 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        Text(
            text = text,
            style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium
            )
        )
      }
    }
      // Mode 2 is the one ScreenBuilderLambda uses for its error row.
      2 -> {
      if ((changed and 0x11) == 0x10 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        SectionHeader(
            modifier = Modifier.padding(
                horizontal = (10 / io.sentry.config.a_2.a).dp
            ),
            text = text
        )
      }
      }
      3 -> {
          if ((changed and 0x11) == 0x10 && composer.skipping) {
              composer.skipToGroupEnd()
          } else {
              Text(
                  text = text,
                  fontSize = (16 / io.sentry.config.a_2.b).sp,
                  fontWeight = FontWeight.Bold,
                  fontFamily = AppFonts.main
              )
          }
      }
      // Mode 4 has no skip check. It remembers the graphics-layer block, so the same SharedLambda
      // instance is kept across recompositions instead of a new one each time.
      4 -> {
          // Centered inside the enclosing box, with a remembered layer block
          val overlayModifier = androidx.compose.foundation.layout.b_2.a.a(Modifier, Alignment.Center)
              .graphicsLayer(remember { SharedLambda(5) })
          OverlayText(text, overlayModifier)
      }
      // Mode 5 places a spacer above a centred box. Inside it, the string goes to the helper with
      // Crop scaling and a placeholder composable that receives the same boxModifier as the box.
      5 -> {
          if ((changed and 0x11) == 0x10 && composer.skipping) {
              composer.skipToGroupEnd()
          } else {
              Spacer(modifier = Modifier.height((20 / io.sentry.config.a_2.a).dp))
              val boxModifier = CommonModifiers.itemImage.padding(horizontal = (0 / io.sentry.config.a_2.a).dp)
              Box(
                  modifier = boxModifier,
                  contentAlignment = Alignment.Center
              ) {
                  // The aspect ratio 1.1219512 makes the image slightly wider than tall: 246 dp
                  // wide gives about 219 dp high.
                  com.bumptech.glide.b_2.i(
                      text,
                      null,
                      CommonModifiers.itemImage
                          .padding(horizontal = (24 / io.sentry.config.a_2.a).dp)
                          .aspectRatio(1.1219512f),
                      0.0f,
                      ContentScale.Crop,
                      composableLambda(composer, -1121003929, true, PlaceholderLambda(boxModifier, 2)),
                      null
                  )
              }
          }
      }
      else -> {
      if ((changed and 0x11) == 0x10 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        Box(modifier = ProgressModifiers.contentBox) {
            // In inspection mode, a Spacer with the same modifier stands in, so the helper is
            // never called in tooling previews.
            if (LocalInspectionMode.current) {
                Spacer(modifier = CommonModifiers.progressImage)
            } else {
                // Here the helper gets the display_name string resource and Fit scaling, with no
                // placeholder composable.
                com.bumptech.glide.b_2.i(
                    text,
                    stringResource(R.string.display_name),
                    CommonModifiers.progressImage,
                    0.0f,
                    ContentScale.Fit,
                    null,
                    null
                )
            }
        }
      }
      }
      }
    return Unit
  }

}
