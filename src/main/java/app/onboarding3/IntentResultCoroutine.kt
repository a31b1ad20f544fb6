/*
 * Passes an activity-result intent to the product repository's handleIntentResult and suspends
 * until that call returns.
 */
package app.onboarding3

import android.content.Intent

class IntentResultCoroutine(
    private val viewModel: OnboardingViewModel,
    private val intent: Intent
) {
    suspend fun run() {
        viewModel.productRepository.handleIntentResult(intent)
    }
}
