/*
 * Coroutine body that reports the view model's current UI state as "New Onboarding State : "
 * followed by the value's string form. invoke makes a new instance per call through create and
 * runs it immediately with Unit.
 */
package app.onboarding3;

import app.species.image.ValueDecoder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LogOnboardingState extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OnboardingViewModel viewModel;

    public LogOnboardingState(OnboardingViewModel onboardingViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is dropped, since each instance only needs the view model.
        return new LogOnboardingState(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LogOnboardingState state = (LogOnboardingState) create(scope, (Continuation) continuation);
        state.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }


    @Override
    public final Object invokeSuspend(Object object) {
        ValueDecoder.throwIfFailure(object);
        kj.b_2 logger = kj.d_2.a;
        StringBuilder message = new StringBuilder();
        message.append("New Onboarding State : ");
        // Reads the value once at run time through the flow cast to di.t0, so the text shows the
        // state at that moment, not a later one.
        di.t0 state = (di.t0) viewModel.getUiStateFlow();
        message.append(state.getValue());
        logger.a(message.toString());
        return Unit.INSTANCE;
    }
}
