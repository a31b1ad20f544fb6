package app.settings

import app.user.UserData

/**
 * Data class representing the settings data for the settings screen.
 *
 * @property user The [UserData] of the user, or null.
 * @property canChangeMeasuringUnit Indicates whether the user can change the measuring unit.
 */
data class SettingsData(
	val user: UserData?,
	val canChangeMeasuringUnit: Boolean,
)
