/*
 * Runs the reveal sequence after a scan. reveal logs a scan-completed event with the animal's id,
 * species, name and a TRUE or FALSE pending-redemption flag. It then walks currentStep through
 * every flourish step and finally calls onFinished.
 */
package app.animal3

import android.os.Bundle
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import animal.Animal

internal class AnimalRevealCoroutine(
    private val animal: Animal,
    private val onFinished: () -> Unit,
    private val currentStep: MutableState<FlourishStep>,
) {
    suspend fun reveal() {
        AnalyticsLogger.logEventWithBundle(
            AnalyticsEvent.QrCodeScanCompleted,
            Bundle().apply {
                putString("animal_id", animal.id)
                putString("animal_species", animal.species.id)
                putString("animal_name", animal.name)
                putString("redeem_set", if (animal.hasRedemptionPending) "TRUE" else "FALSE")
            },
        )

        // Each step's duration is waited out before that step is shown, so even the first step
        // appears only after its own delay.
        val steps = FlourishStep.entries.iterator()
        while (steps.hasNext()) {
            val step = steps.next()
            delay(step.duration)
            currentStep.value = step
        }

        // Keep the last step on screen for a while before finishing.
        if (currentStep.value == FlourishStep.Step7) {
            delay(4500)
            onFinished()
        }
    }
}
