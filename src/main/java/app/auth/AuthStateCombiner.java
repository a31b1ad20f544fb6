/*
 * Combines a session state and three sign-in results into one login state, as a five-argument
 * suspend function. invoke copies the four inputs into the fields of a new instance and runs
 * invokeSuspend at once; the body never suspends. Precedence runs from top to bottom: any pending
 * input gives Loading, then any failure gives ErrorState, then a ready session gives
 * SessionActive, then the first succeeded sign-in in argument order, and otherwise Idle.
 */
package app.auth;

import app.species.image.ValueDecoder;

import functions.SuspendFunction5;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import session.SessionFailed;
import session.SessionLoading;
import session.SessionReady;
import session.SessionState;

import signin.SignInFailed;
import signin.SignInPending;
import signin.SignInResult;
import signin.SignInSucceeded;

public final class AuthStateCombiner extends SuspendLambda implements SuspendFunction5 {
    /**
     * These are the inputs for one evaluation. invoke sets them on a fresh instance before
     * invokeSuspend reads them; the instance invoke is called on leaves them unset.
     */
    public SessionState stateValue;
    public SignInResult first;
    public SignInResult second;
    public SignInResult third;
    public final LoginViewModel owner;

    public AuthStateCombiner(LoginViewModel loginViewModel, Continuation continuation) {
        super(5, continuation);
        this.owner = loginViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Serializable serializable) {
        SessionState sessionState = (SessionState) obj;
        SignInResult firstResult = (SignInResult) obj2;
        SignInResult secondResult = (SignInResult) obj3;
        SignInResult thirdResult = (SignInResult) obj4;
        Continuation continuation = (Continuation) serializable;
        // A new instance is made for each call, so separate evaluations never share input fields.
        AuthStateCombiner authStateCombiner = new AuthStateCombiner(this.owner, continuation);
        authStateCombiner.stateValue = sessionState;
        authStateCombiner.first = firstResult;
        authStateCombiner.second = secondResult;
        authStateCombiner.third = thirdResult;
        return authStateCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwOnFailure(obj);
        SessionState sessionState = this.stateValue;
        SignInResult firstResult = this.first;
        SignInResult secondResult = this.second;
        SignInResult thirdResult = this.third;
        MapLogMessage loginState;
        // Loading wins even when another input has already failed. Example: a ready session, a
        // failed first result and a pending second result give Loading.
        if (!(sessionState instanceof SessionLoading) && !(firstResult instanceof SignInPending) && !(secondResult instanceof SignInPending) && !(thirdResult instanceof SignInPending)) {
            if (!(sessionState instanceof SessionFailed) && !(firstResult instanceof SignInFailed) && !(secondResult instanceof SignInFailed) && !(thirdResult instanceof SignInFailed)) {
                // A ready session takes precedence over any sign-in success.
                if (!(sessionState instanceof SessionReady)) {
                    // When more than one sign-in has succeeded, the earliest in argument order
                    // decides. Example: first not succeeded, second and third both succeeded gives
                    // LoggedInWithApple.
                    if (firstResult instanceof SignInSucceeded) {
                        loginState = PushModule.INSTANCE;
                    } else if (secondResult instanceof SignInSucceeded) {
                        loginState = LoggedInWithApple.INSTANCE;
                    } else if (thirdResult instanceof SignInSucceeded) {
                        loginState = LoggedInWithOtherProvider.INSTANCE;
                    } else {
                        loginState = Idle.INSTANCE;
                    }
                } else {
                    loginState = SessionActive.INSTANCE;
                }
            } else {
                // first available error, session before the sign-in results
                SessionFailed sessionFailed = sessionState instanceof SessionFailed ? (SessionFailed) sessionState : null;
                Throwable th = sessionFailed != null ? sessionFailed.error : null;
                // The sign-in results are consulted only when the session supplies no error.
                if (th == null) {
                    SignInFailed firstFailure = firstResult instanceof SignInFailed ? (SignInFailed) firstResult : null;
                    if (firstFailure != null) {
                        th = firstFailure.error;
                    } else {
                        SignInFailed secondFailure = secondResult instanceof SignInFailed ? (SignInFailed) secondResult : null;
                        th = secondFailure != null ? secondFailure.error : null;
                        if (th == null) {
                            SignInFailed thirdFailure = thirdResult instanceof SignInFailed ? (SignInFailed) thirdResult : null;
                            th = thirdFailure != null ? thirdFailure.error : null;
                            if (th == null) {
                                // This line is reached only when the first result is not a failure
                                // and none of the session, second and third supplies an error.
                                th = new Throwable("Something went wrong");
                            }
                        }
                    }
                }
                loginState = new ErrorState(th);
            }
        } else {
            loginState = Loading.INSTANCE;
        }
        // The value returned is the combined state itself, never COROUTINE_SUSPENDED.
        return loginState;
    }
}
