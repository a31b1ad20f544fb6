package app.animal6;

import app.auth.phone.FlowCollectMapper;
import coroutines.Continuation2;
import continuations.ContinuationImpl;

/**
 * Continuation that resumes the owner's map call.
 */
public final class ObservingContinuation extends ContinuationImpl {

    // The value passed on resumption.
    public Object result;

    public int label;

    public final FlowCollectMapper owner;

    public ObservingContinuation(FlowCollectMapper owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the high bit of the label to mark a resumed call.
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.map(null, this);
    }
}
