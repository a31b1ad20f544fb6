/*
 * Shows a web page inside a scrollable full-screen box. The page's client and loading flag are
 * read from State holders, so a change to either recomposes this view. While loading is true, an
 * opaque box with a loading indicator is drawn over the page. The page stays composed underneath
 * that box, so it keeps loading behind the cover.
 */
package app.animal5

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.UiHelpers
import app.ui.insets.withInsets
import app.ui.modifier.withFraction
import app.ui.scroll.rememberScrolling
import app.ui.scroll.scrolling
import app.ui.theme.AppColors
import app.web.WebPage
import app.web.client.WebPageClient
import app.web.state.WebPageState

@Composable
internal fun WebPageContent(
  pageState: WebPageState,
  client: State<WebPageClient>,
  isLoading: State<Boolean>,
) {
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(AppColors.Background)
      .scrolling(rememberScrolling()),
    contentAlignment = Alignment.Center,
  ) {
    WebPage(
      state = pageState,
      modifier = Modifier
        .fillMaxSize()
        .background(AppColors.Background)
        .withFraction(0.9f)
        .withInsets(),
      captureBackPresses = false,
      onCreated = remember { { webView: WebView -> webView.settings.javaScriptEnabled = true } },
      client = client.value,
    )
    // Covers the page while it is still loading
    if (isLoading.value) {
      Box(
        modifier = Modifier.fillMaxSize().background(AppColors.Background),
        contentAlignment = Alignment.Center,
      ) {
        UiHelpers.LoadingIndicator(color = AppColors.Primary)
      }
    }
  }
}
