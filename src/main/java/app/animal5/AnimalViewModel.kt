/*
 * Holds one Animal and a service, exposing a snapshot state that starts at InitialAnimalState
 * under the structural policy; details reads its current value.
 */
package app.animal5

import androidx.lifecycle.ViewModel

import animal.Animal

import snapshot.MutableState2
import snapshot.SnapshotPolicies
import snapshot.SnapshotStates

class AnimalViewModel(
    val animal: Animal,
    val animalService: app.animal7.AnimalViewModel
) : ViewModel() {

    val state: MutableState2<SpeciesStyle> =
        SnapshotStates.mutableStateOf(InitialAnimalState, SnapshotPolicies.structural)
    val details: SpeciesStyle
        get() = state.value
}
