/*
 * When enabled, writes each SyncStep into the shared state in declaration order, pausing for that
 * step's delay before each write; otherwise returns at once.
 */
package app.animal3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class StateSyncCoroutine(private val enabled: Boolean, private val stateHolder: MutableState<Any?>) :
    suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (enabled) {
        for (step in SyncStep.entries) {
            delay(step.delayMillis)
            stateHolder.value = step
        }
    }
  }

}
