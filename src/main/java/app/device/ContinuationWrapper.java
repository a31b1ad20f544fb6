/*
 * Continuation that records a resumed result and hands itself back to LifecycleTracker.track along
 * with its owning tracker.
 */
package app.device;

import app.background.LifecycleTracker;

public final class ContinuationWrapper extends coroutines.ContinuationImpl {
    public Object result;
    public int label;
    public final LifecycleTracker owner;
    public LifecycleTracker machine;

    public ContinuationWrapper(LifecycleTracker tracker, coroutines.ContinuationImpl continuation) {
        super(continuation);
        this.owner = tracker;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits, so label 1 becomes 0x80000001, before
        // control returns to track.
        this.label |= Integer.MIN_VALUE;

        return LifecycleTracker.track(owner, null, this);
    }
}
