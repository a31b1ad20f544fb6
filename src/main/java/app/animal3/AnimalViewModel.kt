/*
 * Holds the animal screen's state in a Compose state value and moves it between none, selected,
 * changed and error states. Lookups go through animalService, and the use cases in this package
 * write to state directly or through applyResult and showError.
 */
package app.animal3

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import animal.NewAnimalResponse
import app.animal7.AnimalService
import app.billing.Failure
import app.billing.Result
import logging.Logger2
import results.map
import wrapper.internal.AppService

class AnimalViewModel(
    internal val animalService: AnimalService,
    private val appService: AppService,
) : ViewModel() {
    internal val state = mutableStateOf<AnimalState>(AnimalNone)

    val currentState: AnimalState
        get() = state.value

    /**
     * Returns the first lookup's result after mapping its value through ResolveFollowUrl. Only a
     * failure of that first call reaches showError, because the resolver turns its own failure
     * into a null value.
     */
    internal suspend fun fetchAnimal(session: String): Result<String?> {
        val initial = animalService.fetchAnimalInfo(session, false)
        val resolved = initial.map(ResolveFollowUrl(this)::invoke)
        if (resolved is Failure) {
            this.showError(resolved.error)
        }
        return resolved
    }

    /**
     * Null maps to AnimalNone, and a response carrying oldAnimal maps to AnimalChanged(old, new).
     * Any other response maps to AnimalSelected.
     */
    internal fun applyResult(result: NewAnimalResponse?) {
        val newState = when {
            result == null -> AnimalNone
            result.oldAnimal != null -> AnimalChanged(result.oldAnimal, result.animal)
            else -> AnimalSelected(result.animal)
        }
        // Skips the write when the derived state equals the current one.
        if (newState != this.currentState) {
            this.state.value = newState
        }
    }

    /**
     * Overwrites whatever state is showing, including a loading state.
     */
    internal fun showError(error: Throwable) {
        Logger2.shared.error(error)
        this.state.value = ErrorState(error)
    }

    companion object {
        @JvmField
        val failure = Throwable("There seems to be a problem finding your animal. Don’t worry, it’s still there.")
    }
}
