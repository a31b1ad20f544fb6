/*
 * Continuation for a suspended HomeCollector.collect call. invokeSuspend stores the resume value
 * in result, sets the top bit of labelState, and calls repository.collect again with a null first
 * argument and itself as the continuation.
 */
package app.feature2;

import app.home.HomeCollector;
import coroutinebase.ContinuationImpl;
import continuations.Continuation2;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final HomeCollector repository;

    public ContinuationWrapper(HomeCollector homeCollector, Continuation2 continuation2) {
        super(continuation2);
        this.repository = homeCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption of the suspended collector.
        this.labelState |= Integer.MIN_VALUE;
        return this.repository.collect(null, this);
    }
}
