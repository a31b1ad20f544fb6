/*
 * Continuation for a suspended FlowCollectMapper.emit call. On resumption it keeps the resume
 * value in result, sets the top bit of labelState, and calls useCase.emit again, passing null and
 * itself as the continuation.
 */
package app.feature2;

import app.auth.phone.FlowCollectMapper;
import coroutinebase.ContinuationImpl;
import continuations.Continuation2;

public final class ContinuationWrapperV extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final FlowCollectMapper useCase;

    public ContinuationWrapperV(FlowCollectMapper flowCollectMapper, Continuation2 continuation2) {
        super(continuation2);
        this.useCase = flowCollectMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption of the suspended collector.
        this.labelState |= Integer.MIN_VALUE;
        return this.useCase.emit(null, this);
    }
}
