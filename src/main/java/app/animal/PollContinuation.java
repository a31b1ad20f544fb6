/*
 * Carries the state of a FlowCollectMapper.collectValue call. invokeSuspend saves the resumed
 * result and then calls collectValue again with this object.
 */
package app.animal;

import app.auth.phone.FlowCollectMapper;

public final class PollContinuation extends wg.c_2 {
    public int label;
    public Object result;
    public final FlowCollectMapper this$0;

    public PollContinuation(FlowCollectMapper $outer, ug.f_2 $completion) {
        super($completion);
        this.this$0 = $outer;
    }

    @Override
    public final Object invokeSuspend(Object $result2) {
        this.result = $result2;
        // High bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Example: a label of 1 is 0x80000001 by this call, and collectValue is re-entered with a
        // null first argument.
        return this.this$0.collectValue(null, this);
    }
}
