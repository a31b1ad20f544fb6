/*
 * A one-shot coroutine body that reports whether onboarding is in sign-up or login mode. invoke
 * builds a fresh instance through create and runs invokeSuspend with Unit, returning Unit whatever
 * the body returns; the message goes to a(...) on kj.d_2.a.
 */
package app.onboarding3;

import app.species.image.ValueDecoder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LogAuthModeContinuation extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final OnboardingViewModel viewModel;

    public LogAuthModeContinuation(OnboardingViewModel onboardingViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Continuation create(Object Anything, Continuation continuation) {
        // The first argument is not kept; only the view model and the new continuation carry over.
        LogAuthModeContinuation  contionnuation = new LogAuthModeContinuation(viewModel, continuation);
        return contionnuation;
    }

    @Override
    public final Object invoke(Object flow, Object continuation) {
        LogAuthModeContinuation  onboardingState=  (LogAuthModeContinuation ) create(flow, (Continuation) continuation);
        Unit un = Unit.INSTANCE;
        onboardingState.invokeSuspend(un);
        return un;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result is checked by ValueDecoder.throwIfFailure before the view model is
        // read.
        ValueDecoder.throwIfFailure(object);
        kj.b_2 aopp = kj.d_2.a;
        StringBuilder c = new StringBuilder();
        c.append("Onboarding - is ");
        // isOnline() false yields "Onboarding - is Sign Up", and true yields "Onboarding - is
        // Login".
        boolean notLogin = !viewModel.isOnline();
        final String kind = notLogin ? "Sign Up" : "Login";
        c.append(kind);

        String after = c.toString();

        aopp.a(after);
        return Unit.INSTANCE ;

    }
}
