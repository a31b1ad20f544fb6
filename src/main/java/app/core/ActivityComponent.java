/*
 * Holds the AppComponent2 it was built from, a reference to itself, and a provider made by passing
 * a new FactoryProvider to Tf.a_2.a.
 */
package app.core;

public final class ActivityComponent implements Pf.a_2, Pf.e_2, Sf.a_2 {

    public final ActivityComponent selfRef = this;
    public final AppComponent2 component;
    public final Tf.b_2 provider;

    public ActivityComponent(AppComponent2 component) {
        this.component = component;
        provider = Tf.a_2.a(new FactoryProvider());
    }
}
