/*
 * Wraps one call to ExpandAnimationState.applyState with a fixed value as a one-argument suspend
 * function. create copies the state and value onto a new instance bound to the given continuation.
 * invoke uses that instance and runs its body immediately, which applies the value once and
 * returns Unit without suspending.
 */
package animation.expand;

public final class ExpandUpdateAction extends wg.SuspendLambda implements Dg.Function1 {
    /** Value applied to the state */
    public final Object value;
    /** The expand animation state instance */
    public final ExpandAnimationState state;

    public ExpandUpdateAction(ExpandAnimationState expandAnimationState, Object value, ug.Continuation continuation) {
        super(1, continuation);
        this.state = expandAnimationState;
        this.value = value;
    }

    @Override
    public final ug.Continuation create(ug.Continuation continuation) {
        return new ExpandUpdateAction(this.state, this.value, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((ExpandUpdateAction) create((ug.Continuation) continuation)).invokeSuspend(qg.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        vg.CoroutineSingletons coroutineSingletons = vg.CoroutineSingletons.COROUTINE_SUSPENDED;
        f8.h_2.n0(result);
        this.state.applyState(this.value);
        return qg.Unit.INSTANCE;
    }
}
