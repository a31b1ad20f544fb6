/*
 * Walks the state through every OnboardingStep in declaration order. Before setting each step it
 * waits that step's delayMillis.
 */
package app.onboarding3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class StepSequenceCoroutine(private val stateFlow: MutableState<OnboardingStep>) {
    suspend fun run() {
        // A state of Step9 skips the walk; any other current step restarts it from the first
        // constant rather than resuming.
        if (stateFlow.value == OnboardingStep.Step9) return
        OnboardingStep.values().forEach { step ->
            delay(step.delayMillis)
            stateFlow.value = step
        }
    }
}
