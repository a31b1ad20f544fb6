package app.core;

public final class ComponentHolder {

    /**
     * Holds a single AnimalGroup.
     */
    public final AnimalGroup component;

    public ComponentHolder(AnimalGroup component) {
        this.component = component;
    }
}
