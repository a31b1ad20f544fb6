package app.core;

public final class ComponentHolder {

    /**
     * Holds a single AnimalGroup.
     */
    public final AnimalGroup component;

    public ComponentHolder(AnimalGroup component) {
        this.component = component;
    }

    /**
     * The component's numbered binding index, built by SwitchingProvider on the first get() and
     * then reused.
     */
    public static Tf.b_2 provider(AppComponent2 component, int index) {
        return Tf.c_2.a(new SwitchingProvider(component, index, 1));
    }
}
