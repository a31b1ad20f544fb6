package app.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.logging.userRow
import app.user.UserData

/**
 * The user settings list item.
 * Clicking on the item triggers [onMeasuringUnitClick].
 *
 * @param modifier The [Modifier] to be applied to the layout of the item row.
 * @param user The [UserData] of the user, or null; its flag is shown as false when null.
 * @param canChangeMeasuringUnit Boolean indicating whether the measuring unit can be changed.
 * @param onMeasuringUnitClick The function to be executed when the item is clicked.
 */
class UnitSettingsNavigationHandler(
	private val modifier: Modifier,
	private val user: UserData?,
	private val canChangeMeasuringUnit: Boolean,
	private val onMeasuringUnitClick: () -> Unit,
) {
	/**
	 * Renders one user row whatever the user state.
	 */
	@Composable
	operator fun invoke(scope: LazyItemScope) = scope.run {
		userRow(
			account = stringResource(2131951973),
			isPremium = user?.BuildCompat ?: false,
			canChangeMeasuringUnit = canChangeMeasuringUnit,
			modifier = modifier,
			onClick = onMeasuringUnitClick,
		)
	}
}
