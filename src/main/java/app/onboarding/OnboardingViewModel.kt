/*
 * Holds the onboarding screen's state: email text, visibility, last error and loading flag, plus
 * the settings' events. submitEmail mutates these, and setError replaces the stored error.
 */
package app.onboarding

import androidx.lifecycle.d0_2
import app.badges.Navigator
import auth.UserService
import input.validation.Parser
import y0.P_2
import y0.d_2

class OnboardingViewModel(
    val userService: UserService,
    val settings: Parser,
    val navigator: Navigator
) : d0_2() {
    val email = d_2.N("", P_2.f)
    val isVisible = d_2.N(true, P_2.f)
    val error = d_2.N(null as Throwable?, P_2.f)
    val events = settings.events
    val isLoading = d_2.N(false, P_2.f)

    fun setError(error: Throwable?) {
        this.error.value = error
    }
}
