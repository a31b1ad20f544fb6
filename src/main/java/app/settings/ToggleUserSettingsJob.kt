package app.settings

import app.billing.Failure
import app.billing.Success
import app.user.UserData
import kotlinx.coroutines.flow.update

/**
 * Flips a flag of the user through the auth repository of the settings view model.
 *
 * @param settingsViewModel The [RatingManager] holding the UI state and the auth repository.
 * @param user The current [UserData].
 */
class ToggleUserSettingsJob(
    private val settingsViewModel: RatingManager,
    private val user: UserData,
) {


    /**
     * Disables changing the measuring unit, stores the user with the flag flipped
     * and enables changing the measuring unit again once the update succeeds or fails.
     */
    suspend fun run() = with(settingsViewModel) {
        // Disabled first, so the row cannot start a second update while this one runs.
        uiState.update {
            it.copy(
                canChangeMeasuringUnit = false,
            )
        }

        // Sends a copy with the flag flipped; the user passed in is not changed.
        val updateResult = authRepository.updateCurrentUser(
            newUser = user.copy(
                BuildCompat = !user.BuildCompat,
            ),
        )

        // Success and Failure both re-enable the row.
        if (updateResult is Success) {
            uiState.update {
                it.copy(
                    canChangeMeasuringUnit = true,
                )
            }
        }

        // Any other result leaves the row disabled.
        if (updateResult is Failure) {
            uiState.update {
                it.copy(
                    canChangeMeasuringUnit = true,
                )
            }
        }
    }
}
