/*
 * Runs one of three UI actions chosen by kind, where inverted gates each one. Kind 1 builds an
 * initial width state, kind 0 runs a callback when a flag is set, and every other kind starts an
 * upload.
 */
package app.auth.phone

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.viewModelScope
import app.forms.FormState
import app.forms.FormValidator
import app.layout.FloatAnimation
import app.species.image.Orientation
import app.upload.UploadCoroutine
import app.upload.UploadManager
import kotlinx.coroutines.launch

class ConditionalAction(
    val kind: Int,
    val owner: Any?,
    val state: Any?,
    val inverted: Boolean,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                // The width comes from the animation only in portrait when not inverted; otherwise
                // it is 0. The current value is truncated toward zero.
                val width = if (!inverted && owner as Orientation == Orientation.Portrait) {
                    (state as FloatAnimation).currentValue().toInt()
                } else {
                    0
                }
                return mutableIntStateOf(width)
            }

            0 -> {
                if (!inverted && (state as MutableState<Boolean>).value) {
                    (owner as Function0<*>).invoke()
                }
            }

            else -> {
                // Uploads only when inverted is set and the form validates, using the email read
                // from the state's UploadManager.
                if (inverted) {
                    val value = (state as UploadManager).emailState.value as String
                    val uploadManager = owner as UploadManager
                    if (FormValidator.isValid(uploadManager.formState.value as FormState)) {
                        uploadManager.viewModelScope.launch(
                            block = UploadCoroutine(uploadManager, value),
                        )
                    }
                }
            }
        }
        return Unit
    }
}
