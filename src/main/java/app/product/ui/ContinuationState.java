/*
 * Resumes FlowCollectMapper.emit: invokeSuspend records the result, sets the sign bit of label and
 * calls emit again with a null value and this object.
 */
package app.product.ui;

import app.auth.phone.FlowCollectMapper;

public final class ContinuationState extends lambdas.ContinuationImpl {
    public final FlowCollectMapper owner;
    public Object result;
    public int label;

    public ContinuationState(FlowCollectMapper owner, continuation.Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
