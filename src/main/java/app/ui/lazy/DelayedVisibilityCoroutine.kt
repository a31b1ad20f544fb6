/*
 * After E_2.k(500), sets visibleState to true, but only when animate is set. Otherwise the state
 * is left untouched.
 */
package app.ui.lazy

import ai.E_2
import ai.C_2
import y0.W_2

class DelayedVisibilityCoroutine(
    private val animate: Boolean,
    private val visibleState: W_2<Boolean>
) {
    suspend operator fun invoke(
        coroutineScope: C_2
    ) {
        if(animate) {
            E_2.k(500)
            visibleState.value = true
        }
    }

}
