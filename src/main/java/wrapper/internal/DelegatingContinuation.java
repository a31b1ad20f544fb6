/*
 * Continuation that records a resumed result and label, then re-enters owner.process with itself.
 * invokeSuspend stores the result and sets the top bit of label, leaving the lower bits as they
 * were.
 */
package wrapper.internal;

import core.CoreInstanceUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final CoreInstanceUtils owner;

    public DelegatingContinuation(CoreInstanceUtils owner, Continuation<Object> delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.process(null, this);
    }
}
