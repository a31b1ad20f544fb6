/*
 * Syncs the map with the selected animal, mode and panel state; Globe mode reloads the current map
 * style first.
 */
package app.animal

import animal.Animal
import app.animal.host.AnimalView

internal suspend fun AnimalsMapFragment.annotationViewUpdater(triple: Triple<Animal?, MapMode, AnimalMapUiState>) {
    val (animal, mode, uiState) = triple
    if (mode == MapMode.Globe) AnimalsMapFragment.reloadMapStyle(getMapboxMap(), viewModel.mapStyleFlow.value, null)

    // Outside Zoom mode, only the AnimalView whose id matches the selected animal shows details;
    // the others hide them.
    if (animal != null && mode != MapMode.Zoom) {
        viewAnnotationManager.annotations.keys.forEach { key ->
            val viewAnnotation = key as? AnimalView
            viewAnnotation?.setDetailsVisible(viewAnnotation.animal.id == animal.id)
        }
    }

    showSelectedLabel(uiState.panelState is AnimalDetailsState.Selected)
}
