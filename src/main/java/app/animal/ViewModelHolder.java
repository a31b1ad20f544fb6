/*
 * Wraps one AnimalMapView in a final field set at construction.
 */
package app.animal;

public final class ViewModelHolder {
    public final AnimalMapView viewModel;

    public ViewModelHolder(AnimalMapView viewModel) {
        this.viewModel = viewModel;
    }
}
