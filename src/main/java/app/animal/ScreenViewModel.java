/*
 * A view model subclass that carries only a mutable stateHolder field.
 */
package app.animal;

public final class ScreenViewModel extends androidx.lifecycle.d0_2 {
    public mc.b_2 stateHolder;
}
