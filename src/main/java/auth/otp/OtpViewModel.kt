/*
 * Holds the typed one-time code and its derived code state. Construction starts two coroutines:
 * one combines the session and verification flows, the other handles each latest codeState.
 * Entering exactly six characters sets CodeValid and requests verification; any other length
 * resets the state to CodeIdle.
 */
package auth.otp

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.session.DataRepository
import app.notify.UserSession
import app.badges.Navigator
import auth.UserService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OtpViewModel(
    userService: UserService,
    tokenRepository: UserSession,
    sessionStore: DataRepository,
    navigator: Navigator
) : ViewModel() {

    val tokenRepository: UserSession = tokenRepository
    val sessionStore: DataRepository = sessionStore

    /**
     * Starts as CodeIdle. readOnlyCodeState exposes the same flow without write access.
     */
    val codeState = MutableStateFlow<CodeState>(CodeIdle)
    val readOnlyCodeState = codeState.asStateFlow()
    val codeInput = mutableStateOf("")
    val navigator: Navigator = navigator

    /**
     * Both collectors run in viewModelScope, so they stop when the view model is cleared.
     */
    init {
        viewModelScope.launch(block = FlowCombiner(this))
        viewModelScope.launch(block = CodeStateCollector(this))
    }

    fun updateCode(code: String) {
        codeInput.value = code
        // The check counts characters, not digits: "123456" and "abcdef" both trigger
        // verification, while "12345" gives CodeIdle.
        if (codeInput.value.length == 6) {
            codeState.value = CodeValid
            val current = codeState.value
            if (current !is AuthorizedState) {
                tokenRepository.verifyCode(codeInput.value, viewModelScope)
            }
        } else {
            codeState.value = CodeIdle
        }
    }
}
