/*
 * Builds a coroutine block that, while an invite prompt is pending, waits half a second and then
 * requests the permission and opens the host picker. It does this only for a new user who has not
 * granted the permission and has not been shown the prompt. In every case it clears the pending
 * flag afterwards, so later runs do nothing until the flag is set again.
 */
package app.profile

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import permissions.isPermissionGranted

/**
 * Requests the permission once after a short delay when an invite prompt is pending.
 */
@OptIn(ExperimentalPermissionsApi::class)
fun delayedInvitePrompt(
    viewModel: ProfileViewModel,
    permissionState: PermissionState,
    promptShown: MutableState<Boolean>,
    showHostPicker: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    val state = viewModel.state
    val isNewUser = state.userDataState.isNewUser()
    if (state.pendingInvitePrompt &&
        !isPermissionGranted(permissionState.status) &&
        isNewUser &&
        !promptShown.value) {
        // The delay suspends, so if the scope is cancelled here, no request is made.
        delay(500)
        permissionState.launchPermissionRequest()
        showHostPicker.value = true
    }
    state.pendingInvitePrompt = false
}
