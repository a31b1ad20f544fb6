/*
 * Holds login screen state as Compose mutable state: the current LoginState, the typed email and a
 * load state. fetchToken reads the email and sets the LoginState.
 */
package auth.login

import app.badges.Navigator
import app.ui.compose.LoadState
import auth.UserService
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import input.validation.Mapper

class LoginViewModel(
    val userService: UserService,
    private val preferences: Mapper?,
    val navigator: Navigator
) : ViewModel() {
    /**
     * Read once at construction; if it is null, fetchToken does nothing.
     */
    val token: String? = userService.state.value?.token
    val accountState = mutableStateOf<LoginState>(Idle)
    val emailText = mutableStateOf("")
    val loadState = mutableStateOf<LoadState>(LoadState.Idle)

    fun resetState() {
        accountState.value = Idle
    }
}
