/*
 * Coroutine body whose only effect is calling clearError() on the onboarding view model. invoke
 * builds a fresh instance through create, runs invokeSuspend with Unit and returns Unit, so the
 * call completes within invoke itself.
 */
package app.onboarding3;

import app.species.image.ValueDecoder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetOnboardingContinuation extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OnboardingViewModel viewModel;

    public ResetOnboardingContinuation(OnboardingViewModel onboardingViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Continuation create(Object Anything, Continuation continuation) {
        // Only the view model and the new continuation carry into the copy; the first argument is
        // dropped.
        Continuation c = new ResetOnboardingContinuation(viewModel, continuation);
        return c;
    }



    @Override
    public final Object invoke(Object flow, Object continuation) {
        ResetOnboardingContinuation resetOnboardingState =(ResetOnboardingContinuation)   create(flow ,(Continuation) continuation);
        Unit un = Unit.INSTANCE;
        resetOnboardingState.invokeSuspend(un);
        return un;
    }

    @Override
    public final Object invokeSuspend(Object object) {
       CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result is checked first, so a failed result throws before clearError runs.
        ValueDecoder.throwIfFailure(object);
        viewModel.clearError();
        return Unit.INSTANCE;
    }
}
