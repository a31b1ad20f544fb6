/*
 * Routes an activity result by mode. Mode 0 casts it to ActivityResult and hands OK data to the
 * product repository in a view-model coroutine. Other modes cast it to FacebookActivityResult,
 * turn loading off and log the outcome. A non-OK result in either branch resets the view model
 * through clearError.
 */
package app.onboarding3

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import app.facebook.FacebookActivityResult
import kotlinx.coroutines.launch

class ActivityResultCallback(private val viewModel: OnboardingViewModel, private val mode: Int) {
    fun onResult(result: Any) {
        if (mode == 0) {
            val activityResult = result as ActivityResult
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val data = activityResult.data
                // An OK result with no intent is dropped and does not reset any state.
                if (data != null) {
                    viewModel.viewModelScope.launch {
                        IntentResultCoroutine(viewModel, data).run()
                    }
                }
            } else {
                viewModel.clearError()
            }
        } else {
            val facebookResult = result as FacebookActivityResult
            viewModel.appService.setLoading(false)
            if (facebookResult.resultCode == Activity.RESULT_OK) {

                app.notify.Logger2.log("Facebook login successful")

            } else {
                app.notify.Logger2.log("Facebook login failed")
                viewModel.clearError()
            }
        }
    }
}
