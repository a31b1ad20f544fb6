/*
 * Holds one MutableValue in a final field set by the constructor.
 */
package wrapper.internal;

import state.MutableValue;

public final class ValueBox {
    public final MutableValue inner;

    public ValueBox(MutableValue value) {
        this.inner = value;
    }
}
