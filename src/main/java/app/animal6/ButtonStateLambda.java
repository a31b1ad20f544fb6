package app.animal6;

import functions.Function0;
import progress.ProgressState;

/**
 * Reads one value from the captured {@link ProgressState}; the kind selects which.
 */
public final class ButtonStateLambda implements Function0 {

    public final int kind;

    public final ProgressState state;

    /**
     * @param state the state object read by the lambda
     * @param kind selects the value returned by {@link #invoke()}
     */
    public ButtonStateLambda(ProgressState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 select a value; any other kind returns the same as kind 1.
        switch (kind) {
            case 0:
                // Returns the animation's current value, not a progress fraction.
                return state.progressAnim.value();
            case 1:
                return Boolean.valueOf(state.isLoaded());
            case 2:
                return Float.valueOf(state.progress());
            case 3:
                // True only once progress is strictly above 1.0; exactly 1.0 gives false.
                return Boolean.valueOf(state.progress() > 1.0f);
            default:
                return Boolean.valueOf(state.isLoaded());
        }
        
    }
}
