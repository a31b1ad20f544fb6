package app.auth.phone;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for ScheduledCampaign.emit. It holds the resume result and the label that the
 * owner's state machine reads.
 */
public final class OwnerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ScheduledCampaign owner;

    public OwnerContinuation(ScheduledCampaign scheduledCampaign, Continuation continuation) {
        super(continuation);
        this.owner = scheduledCampaign;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the owner's state machine that this call is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with a null value. The owner resumes from the state stored in this
        // object.
        return this.owner.emit(null, this);
    }
}
