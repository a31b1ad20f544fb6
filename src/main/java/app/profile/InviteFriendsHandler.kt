/*
 * Serves as the no-argument click callback for inviting friends. It logs the selection and then
 * takes one of three paths: it opens the contacts destination when the permission is granted,
 * launches the permission request when no rationale is due, or otherwise raises the shared flag
 * that shows the contacts error.
 */
package app.profile

import app.analytics.AnalyticsEvent
import analytics.logAnalyticsEvent
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale
import navigation.Destination

@OptIn(ExperimentalPermissionsApi::class)
class InviteFriendsHandler(
    val permissionState: PermissionState,
    val viewModel: ProfileViewModel,
    val showHostPicker: MutableState<Boolean>,
    val unableToGetContacts: MutableState<Boolean>,
    val showGetContactsError: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        logAnalyticsEvent(AnalyticsEvent.InviteFriendsSelected)

        if (permissionState.status.isGranted) {
            viewModel.navigator.navigate(Destination.Contacts, true)
        } else if (!permissionState.status.shouldShowRationale) {
            // Ask again only if the request was not made yet or was not refused
            if (!showHostPicker.value || !unableToGetContacts.value) {
                // The host picker flag is set before the request, so a later tap with
                // unableToGetContacts also true shows the error instead of asking again.
                showHostPicker.value = true
                permissionState.launchPermissionRequest()
            } else {
                showGetContactsError.value = true
            }
        } else {
            // The rationale case follows an earlier refusal, so the error is shown rather than a
            // new request.
            showGetContactsError.value = true
        }
    }
}
