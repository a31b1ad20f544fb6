/*
 * Resumption object for a suspended FlowCollectMapper.emit call. It keeps the mapper and, when
 * resumed, calls emit again with itself.
 */
package app.animal;

import app.auth.phone.FlowCollectMapper;
import continuation.Continuation2;
import coroutines.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {

    public Object result;

    public int flags;
    public final FlowCollectMapper flow;

    public FlowCollectContinuation(FlowCollectMapper mapper, Continuation2 continuation) {
        super(continuation);
        this.flow = mapper;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Stores the resumed value and sets the sign bit of flags before calling emit again with a
        // null value. Emit receives this object and can read both.
        this.result = object;
        this.flags |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
