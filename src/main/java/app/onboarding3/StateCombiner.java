/*
 * Folds three LoginResult values into one AuthStep: any LoginSuccess gives SuccessState, no
 * success and no failure gives IdleState, and otherwise the result is an ErrorState carrying an
 * error taken from the failures in argument order. invoke makes a new instance per call, fills
 * first, second and third, and returns invokeSuspend's result directly.
 */
package app.onboarding3;

import app.species.image.ValueDecoder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import login.LoginFailure;
import login.LoginResult;
import login.LoginSuccess;

public final class StateCombiner  extends SuspendLambda implements Function4<LoginResult, LoginResult, LoginResult, Continuation<? super AuthStep>, Object> {
    public LoginResult first;
    public LoginResult second;
    public LoginResult third;
    public final OnboardingViewModel viewModel;

    public StateCombiner(OnboardingViewModel onboardingViewModel, Continuation continuation) {
        super(4, continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Object invoke(Object loginResult, Object loginResult2,
                               Object loginResult3, Object continuation) {

        StateCombiner stateCombiner = new StateCombiner(
                viewModel, (Continuation) continuation);

        stateCombiner.first = (LoginResult) loginResult;
        stateCombiner.second = (LoginResult) loginResult2;
        stateCombiner.third = (LoginResult) loginResult3;

        // The computed AuthStep is returned to the caller here, not Unit.
        return stateCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object rv = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(obj);
        LoginResult first = this.first;
        LoginResult second = this.second;
        LoginResult auth = this.third;
        AuthStep result;
        // Success takes precedence, so a first LoginFailure with a second LoginSuccess still gives
        // SuccessState.
        if (!(first instanceof LoginSuccess) && !(second instanceof LoginSuccess) && !(auth instanceof LoginSuccess)) {
            boolean firstFailed = first instanceof LoginFailure;
            if (!firstFailed && !(second instanceof LoginFailure) && !(auth instanceof LoginFailure)) {
                result = IdleState.INSTANCE;
            } else {
                // the first failure's error wins, a plain Throwable if none of them carries one
                Throwable error = null;
                LoginFailure firstFailure = firstFailed ? (LoginFailure) first : null;
                // The first result's error is used only when that result is a failure with a
                // non-null error; otherwise the search moves on.
                if (firstFailure == null || (error = firstFailure.error) == null) {
                    LoginFailure secondFailure = second instanceof LoginFailure ? (LoginFailure) second : null;
                    // When the second result is a failure, its error is taken as it is, even if
                    // null, and the third result is not examined.
                    if (secondFailure != null) {
                        error = secondFailure.error;
                    } else {
                        LoginFailure thirdFailure = auth instanceof LoginFailure ? (LoginFailure) auth : null;
                        if (thirdFailure != null) {
                            error = thirdFailure.error;
                        }
                        // A new Throwable is created only on the path where the second result is
                        // not a failure. For example, a first failure with a null error, an idle
                        // second and a third failure with error e gives e.
                        if (error == null) {
                            error = new Throwable();
                        }
                    }
                }
                result = new ErrorState(error);
            }
        } else {
            result = SuccessState.INSTANCE;
        }
        return result;
    }
}
