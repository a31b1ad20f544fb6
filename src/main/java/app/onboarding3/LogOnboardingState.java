package app.onboarding3;

import app.species.image.ValueDecoder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Logs the current UI state value each time it runs.
 */
public final class LogOnboardingState extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OnboardingViewModel viewModel;

    public LogOnboardingState(OnboardingViewModel onboardingViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Continuation create(Object Anything, Continuation continuation) {
        Continuation  c = new LogOnboardingState(viewModel, continuation);
        return c;
    }

    @Override
    public final Object invoke(Object flow , Object continuation) {
        // A fresh instance per call; the scope argument is ignored by create.
        LogOnboardingState state =(LogOnboardingState) create(flow, (Continuation) continuation);
        Unit un = Unit.INSTANCE;
        state.invokeSuspend(un);
        return un;
    }


    @Override
    public final Object invokeSuspend(Object object) {
   CoroutineSingletons  coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(object);
        kj.b_2  aopp = kj.d_2.a;
        StringBuilder c = new StringBuilder();
        c.append("New Onboarding State : ");
        // Reads the state at logging time, so rapid updates may log a later value than the one
        // that triggered the call.
        di.t0 state = (di.t0) viewModel.getUiStateFlow();
        Object old = state.getValue();
        c.append(old);
        String burr = c.toString();
        aopp.a(burr);
        return Unit.INSTANCE;
    }
}
