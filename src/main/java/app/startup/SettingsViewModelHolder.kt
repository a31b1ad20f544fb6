/*
 * Keeps a Compose state inside a ViewModel, seeded from the saved-state argument converted by
 * UnitSettingsRoute when the ViewModel is created.
 */
package app.startup

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.badges.Navigator
import app.navigation.SavedStateHolder
import app.routes.UnitSettingsRoute

class SettingsViewModelHolder(
    savedStateHandle: SavedStateHandle,
    private val navigator: Navigator,
) : ViewModel() {
	/**
	 * The argument is read only once, at construction, so later saved-state changes do not reach
	 * this state.
	 */
	private val uiState = mutableStateOf(
		SavedStateHolder(savedStateHandle).savedState.argument.UnitSettingsRoute(),
	)
}
