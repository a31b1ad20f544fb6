package animation.expand;

/**
 * Resumption frame for animateSettle; it carries the state between suspension points.
 */
public final class ExpandContinuation extends wg.ContinuationImpl {

    /** Cached current expand animation state */
    public ExpandAnimationState cachedState;
    /** Result passed in when the continuation resumes */
    public Object result;
    /** State machine label bitmask */
    public int labelBits;
    /** The owning expand animation state */
    public final ExpandAnimationState owner;

    public ExpandContinuation(ExpandAnimationState owner, wg.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumed call so animateSettle continues instead of
        // restarting.
        this.labelBits |= Integer.MIN_VALUE;
        return owner.animateSettle(null, 0.0f, this);
    }
}
