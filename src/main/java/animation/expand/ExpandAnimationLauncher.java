/*
 * Turns a fling velocity into a launched coroutine. invoke unboxes the Float and starts a job on
 * the captured scope through ai.E_2.y: a CoreInstanceUtils job for kind 0, or an
 * ExpandAnimationLambda job for any other kind, each built from the state and that velocity. It
 * then returns Unit at once without waiting for the job.
 */
package animation.expand;

public final class ExpandAnimationLauncher implements Dg.Function1 {
    public final int kind;
    public final fi.e_2 scope;
    public final ExpandState state;

    public ExpandAnimationLauncher(fi.e_2 coroutineScope, ExpandState expandState, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.state = expandState;
    }

    @Override
    public final Object invoke(Object velocityObj) {
        int kind = this.kind;
        float velocity = ((Float) velocityObj).floatValue();
        switch (kind) {
            case 0:
                ai.E_2.y(this.scope, null, null, new CoreInstanceUtils(this.state, velocity, null), 3);
                return qg.Unit.INSTANCE;
            default:
                ExpandAnimationLambda animationLambda = new ExpandAnimationLambda(this.state, velocity, null);
                ai.E_2.y(this.scope, null, null, animationLambda, 3);
                return qg.Unit.INSTANCE;
        }
    }
}
