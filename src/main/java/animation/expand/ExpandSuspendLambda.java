/*
 * Adapts a three-argument call of scope, float and continuation into launching a further coroutine
 * on that scope. invoke makes a fresh instance with the same receiver and kind, stores the scope
 * and float on it, and runs its body at once. The body launches CampaignLogMessage for kind 0, or
 * e0.k for other kinds, with the receiver and the float. It returns Unit without waiting for the
 * launched job.
 */
package animation.expand;

public final class ExpandSuspendLambda extends wg.SuspendLambda implements Dg.Function3 {
    /**
     * invoke fills in value and scope on the fresh instance before invokeSuspend reads them; they
     * stay at their defaults on the instance that receives invoke.
     */
    public float value;
    public final Object receiver;
    public ai.C_2 scope;
    public final int kind;

    public ExpandSuspendLambda(Object receiver, ug.Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object scopeObj, Object floatObj, Object continuationObj) {
        int kind = this.kind;
        ai.C_2 scope = (ai.C_2) scopeObj;
        float floatValue = ((Number) floatObj).floatValue();
        ug.Continuation continuation = (ug.Continuation) continuationObj;
        switch (kind) {
            case 0:
                // Kind 0 requires an ExpandAnimationState receiver and other kinds require an
                // e0.A_2; a wrong type throws ClassCastException here.
                ExpandSuspendLambda expandSuspendLambda = new ExpandSuspendLambda((ExpandAnimationState) this.receiver, continuation, 0);
                expandSuspendLambda.scope = scope;
                expandSuspendLambda.value = floatValue;
                qg.Unit unit = qg.Unit.INSTANCE;
                expandSuspendLambda.invokeSuspend(unit);
                return unit;
            default:
                ExpandSuspendLambda lambda = new ExpandSuspendLambda((e0.A_2) this.receiver, continuation, 1);
                lambda.scope = scope;
                lambda.value = floatValue;
                qg.Unit unit1 = qg.Unit.INSTANCE;
                lambda.invokeSuspend(unit1);
                return unit1;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        qg.Unit unit = qg.Unit.INSTANCE;
        Object receiver = this.receiver;
        switch (this.kind) {
            case 0:
                vg.CoroutineSingletons coroutineSingletons = vg.CoroutineSingletons.COROUTINE_SUSPENDED;
                f8.h_2.n0(result);
                ai.C_2 coroutineScope = this.scope;
                float velocity = this.value;
                ai.E_2.y(coroutineScope, null, null, new CampaignLogMessage((ExpandAnimationState) receiver, velocity, null), 3);
                return unit;
            default:
                vg.CoroutineSingletons coroutineSingletons2 = vg.CoroutineSingletons.COROUTINE_SUSPENDED;
                f8.h_2.n0(result);
                ai.C_2 coroutineScope2 = this.scope;
                float velocity2 = this.value;
                ai.E_2.y(coroutineScope2, null, null, new e0.k((e0.A_2) receiver, velocity2, null), 3);
                return unit;
        }
    }
}
