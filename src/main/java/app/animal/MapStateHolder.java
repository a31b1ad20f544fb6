/*
 * Keeps the AnimalsMapFragment given at construction and holds no other state.
 */
package app.animal;

public final class MapStateHolder {

    public final AnimalsMapFragment fragment;

    public MapStateHolder(AnimalsMapFragment animalsMapFragment) {
        this.fragment = animalsMapFragment;
    }
}
