/*
 * Loads resources for the text on a background dispatcher, then builds the annotated text from
 * them and publishes it through annotatedState.
 */
package app.prompt

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import app.text.buildAnnotatedText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun textLayoutLoaderJob(
    cache: ResourceCache,
    text: String,
    annotatedState: MutableState<AnnotatedString>,
    width: Long,
    softWrap: Boolean
) {
    val loadedList = withContext(Dispatchers.Default, ResourceListLoader(cache, text, null))
    // This assignment runs back on the caller's context after withContext returns, so Compose
    // readers see the state change there.
    annotatedState.value = buildAnnotatedText(text, loadedList, width, softWrap)
}
