/*
 * Installs tap detection on a pointer input scope and forwards each tap to a UrlClickHandler in
 * mode 0, which reports the item of a URL annotation under the tap.
 */
package app.prompt

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

suspend fun PointerInputScope.clickDetectionJob(
    layoutState: MutableState<TextLayoutResult?>,
    annotatedState: MutableState<AnnotatedString>,
    onUrlClick: (Any) -> Unit
) {
    detectTapGestures(
        onTap = UrlClickHandler(
            layoutState,
            annotatedState,
            onUrlClick,
            0
        )
    )
}
