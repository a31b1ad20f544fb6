package app.animal3

import androidx.compose.runtime.MutableState
import logging.Logger2

// Mode 0 handles a scanned code; any other mode submits the text held in the tracker.
class ScanOrSubmitCallback(
    private val mode: Int,
    private val callback: (String) -> Unit,
    private val tracker: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this.mode) {
            0 -> {
                // In mode 0 the value must be a String, otherwise the cast throws.
                val code = value as String
                Logger2.shared.log("QR Code: $code")
                // Marks a scan as handled by storing true in the tracker before the callback runs.
                this.tracker.value = true
                this.callback(code)
            }

            else -> {
                // Other modes require the tracker to hold a String; after a mode 0 scan it holds
                // true, and this cast then throws.
                val tracked = this.tracker.value as String
                this.callback(tracked)
            }
        }
    }
}
