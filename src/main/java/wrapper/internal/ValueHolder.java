/*
 * Wraps one MutableValue, fixed at construction, in the public inner field.
 */
package wrapper.internal;

import state.MutableValue;

public final class ValueHolder {
    public final MutableValue inner;

    public ValueHolder(MutableValue inner2) {
        this.inner = inner2;
    }
}
