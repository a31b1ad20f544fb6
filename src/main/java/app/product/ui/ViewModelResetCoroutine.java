/*
 * Calls setVisible(false) on the ShopViewModel's navbarVisibilityManager: when the coroutine runs,
 * invokeSuspend makes that call once and returns lang.Settings2.INSTANCE without suspending.
 * invoke builds a fresh instance through create, which ignores the scope value it receives.
 */
package app.product.ui;

import app.species.image.ValueDecoder;

public final class ViewModelResetCoroutine extends lambdas.SuspendLambda implements functions.Function2 {
    public final ShopViewModel owner;

    public ViewModelResetCoroutine(ShopViewModel owner, continuation.Continuation2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final continuation.Continuation2 create(Object value, continuation.Continuation2 completion) {
        return new ViewModelResetCoroutine(this.owner, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // The receiver must be a CoroutineScopeHolder or the cast throws, even though create
        // ignores it.
        return ((ViewModelResetCoroutine) create((coroutines.CoroutineScopeHolder) receiver, (continuation.Continuation2) completion)).invokeSuspend(lang.Settings2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(result);
        this.owner.navbarVisibilityManager.setVisible(false);
        return lang.Settings2.INSTANCE;
    }
}
