/*
 * Reads a Compose State and returns its value in the shape kind chooses. Most kinds return a
 * Boolean, 4 returns a FieldValue, 1 returns a float, and 6 wraps the number in a new Dimension.
 */
package app.auth.phone;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

import text.FieldValue;

import ui.Dimension;

public final class StateValueReader implements Function0 {
    public final int kind;
    public final State $displayState;

    /**
     * The parameter order is (state, kind), the reverse of the field declarations.
     */
    public StateValueReader(State state, int kind) {
        this.kind = kind;
        this.$displayState = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return (Boolean) this.$displayState.getValue();
            case 1:
                return ((Number) this.$displayState.getValue()).floatValue();
            case 2:
                return (Boolean) this.$displayState.getValue();
            case 3:
                return (Boolean) this.$displayState.getValue();
            case 4:
                return (FieldValue) this.$displayState.getValue();
            case 5:
                return (Boolean) this.$displayState.getValue();
            case 6:
                // Builds a new Dimension on every call from the number's float value, so 12
                // becomes Dimension(12.0f).
                return new Dimension(((Number) this.$displayState.getValue()).floatValue());
            default:
                return (Boolean) this.$displayState.getValue();
        }
    }
}
