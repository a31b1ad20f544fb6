/*
 * Holds an AnimalState starting at LoadingState, which InitialLoadJob fills using animalService.
 */
package app.animal8

import androidx.lifecycle.ViewModel
import service.AnimalService

class LoadingViewModel(val animalService: AnimalService) : ViewModel() {
    val state: y0.d0_2<AnimalState> = y0.d_2.N(LoadingState, y0.P_2.f)
}
