/*
 * A suspend lambda that, when run, launches CartResetCoroutine for its PaymentViewModel in that
 * view model's scope and then finishes without suspending.
 */
package app.animal.ui2;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScopeHolder;

import androidx.lifecycle.ViewModelKt;

import app.species.image.ValueDecoder;

import functions.Function2;

import core.Settings2;

import shared.Continuation2;

import intrinsics.CoroutineSingletons;

import continuations.SuspendLambda;

public final class LoadStateCoroutine extends SuspendLambda implements Function2 {
    public final PaymentViewModel viewModel;

    public LoadStateCoroutine(PaymentViewModel paymentViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = paymentViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Each call builds a fresh instance bound to the new continuation, keeping the same view
        // model.
        return new LoadStateCoroutine(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates the instance and starts it right away, with Settings2.INSTANCE as the resume
        // value.
        return ((LoadStateCoroutine) create((CoroutineScopeHolder) obj, (Continuation2) obj2)).invokeSuspend(Settings2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(obj);
        PaymentViewModel paymentViewModel = this.viewModel;
        // The work is handed to a new coroutine in the view model's scope; this lambda returns
        // Settings2.INSTANCE right after the launch call.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(paymentViewModel), null, null, new CartResetCoroutine(paymentViewModel, null), 3);
        return Settings2.INSTANCE;
    }
}
