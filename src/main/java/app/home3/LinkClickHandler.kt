/*
 * Handles a click at a character offset by taking the first range returned for that offset and
 * comparing its d with fixed labels, opening a web page on a match. actionIndex picks the label
 * set: 0 handles "Learn More" and logs an analytics event before opening the page, while any other
 * value handles "Terms of Service" and "Privacy Policy". Clicks with no range or an unmatched
 * label do nothing.
 */
package app.home3

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.species.image.ValueDecoder

public class LinkClickHandler(
  private val text: AnnotatedString,
  private val context: Context,
  private val actionIndex: Int,
) : Function1<Int, Unit> {
  public override fun invoke(offset: Int) {
    when (this.actionIndex) {
      0 -> {
        val annotations = this.text.a(offset, offset)
        // firstOrNull gives null for an empty result, so a click with nothing at that offset is
        // skipped.
        val maybeRange = annotations.firstOrNull() as AnnotatedString.Range<*>?
        if (maybeRange != null) {
          val range = maybeRange
          if (range.d == "Learn More") {
            AnalyticsLogger.logEvent(AnalyticsEvent.VipLearnMoreSelected)
            ValueDecoder.openUrl(
              this.context,
              "https://shop.example/pages/vip-referral-program?utm_source=mobile-app",
            )
          }
        }
        return
      }
      else -> {
        val range_0 = this.text.a(offset, offset).firstOrNull() as AnnotatedString.Range<*>?
        if (range_0 != null) {
          val range_1 = range_0
          // The match is exact string equality, so the range must carry exactly this label for the
          // page to open.
          if (range_1.d == "Terms of Service") {
            ValueDecoder.openUrl(
              this.context,
              "https://shop.example/pages/terms-of-service?utm_source=mobile-app",
            )
          } else if (range_1.d == "Privacy Policy") {
            ValueDecoder.openUrl(
              this.context,
              "https://shop.example/pages/privacy-policy?utm_source=mobile-app",
            )
          }
        }
        return
      }
    }
  }
}
