/*
 * A coroutine body that, when run, stores the F_2 value it was built with into the navController
 * field of the given Navigator. invoke builds a fresh instance through create and runs it at once,
 * so each call assigns the same target again.
 */
package app.onboarding3;

import X3.F_2;
import app.species.image.ValueDecoder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.badges.Navigator;

public final class AssignFlowContinuation extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final Navigator flow;
    public final F_2 target;


    @Override
    public final Continuation create(Object p1, Continuation p2) {
        // create ignores its first argument; the copy keeps both captured values and only takes
        // the new continuation.
        return new AssignFlowContinuation(flow, target, p2);
    }


    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        AssignFlowContinuation assignFlowContinuation = (AssignFlowContinuation) create(coroutineScope, (Continuation) continuation);
        Unit my = Unit.INSTANCE;
        assignFlowContinuation.invokeSuspend(my);
        return  my;
    }



    public AssignFlowContinuation(Navigator navigator, F_2 p1, Continuation continuation) {
        super(2, continuation);
        this.flow = navigator;
        this.target = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        Object icu = CoroutineSingletons.COROUTINE_SUSPENDED;
       ValueDecoder.throwIfFailure(p1);
        F_2  n = target;
        // No suspension point comes before this, so the assignment happens synchronously during
        // invoke.
        flow. navController = n ;
        return Unit.INSTANCE;
    }

}
