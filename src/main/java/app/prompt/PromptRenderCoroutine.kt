/*
 * Bundles both image requests and the offset callback into ImageLogMessages with the argument 1,
 * then passes it to the scope's d call.
 */
package app.prompt

import a1.C_2
import androidx.compose.ui.geometry.Offset
import e0.d
import y0.W_2

internal suspend fun PromptRenderCoroutine (
    coroutineScope: C_2,
    backgroundRequest: W_2,
    foregroundRequest: W_2,
    newValue: (Offset) -> Unit
) { coroutineScope.d(ImageLogMessages(backgroundRequest, foregroundRequest, newValue, 1)) }
