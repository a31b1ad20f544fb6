/*
 * Holds the session and navigator and exposes the session's state, cast to a StateFlow, for the
 * screen to observe.
 */
package app.auth.phone

import androidx.lifecycle.ViewModel
import app.notify.UserSession
import app.badges.Navigator
import kotlinx.coroutines.flow.StateFlow

class LoginViewModel(
    val userSession: UserSession,
    val navigator: Navigator,
) : ViewModel() {
    val dataSource: StateFlow<*> = userSession.state as StateFlow<*>
}
