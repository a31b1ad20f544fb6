/*
 * Keeps the animal navigation screen's selected type, selected id, unknown type and last error as
 * Compose state, seeding type and id from a SavedSelection built over the saved state handle.
 */
package app.animal.nav

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.badges.Navigator
import app.selection.SavedSelection

internal class AnimalNavViewModel(
  savedStateHandle: SavedStateHandle,
  private val navigator: Navigator,
) : ViewModel() {
  private val saved = SavedSelection(savedStateHandle)
  /**
   * neverEqualPolicy makes every write notify readers, even when the same value is written again.
   */
  val selectedTypeState = mutableStateOf(saved.selectedType, neverEqualPolicy())
  val selectedIdState = mutableStateOf(saved.selectedId, neverEqualPolicy())
  val unknownState = mutableStateOf(AnimalType.Unknown, neverEqualPolicy())
  val errorState = mutableStateOf<Throwable?>(null, neverEqualPolicy())
}
