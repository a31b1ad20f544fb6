/*
 * Moves a pager forward by launching a PagerDelayedScroll on scope. invoke makes a fresh instance
 * through create; invokeSuspend then computes the target page and launches the scroll without
 * suspending itself. LaunchScopeTask starts this coroutine for every kind except 0.
 */
package app.product.ui;

import app.species.image.ValueDecoder;

public final class GridIndexCoroutine extends lambdas.SuspendLambda implements functions.Function2 {
    public final paging.ViewModelHolder state;
    public final immutable.PaymentItemList callback;
    public final dispatch.CoroutineContextHolder scope;

    public GridIndexCoroutine(paging.ViewModelHolder state, immutable.PaymentItemList callback, dispatch.CoroutineContextHolder scope, continuation.Continuation2 completion) {
        super(2, completion);
        this.state = state;
        this.callback = callback;
        this.scope = scope;
    }

    @Override
    public final continuation.Continuation2 create(Object value, continuation.Continuation2 completion) {
        return new GridIndexCoroutine(this.state, this.callback, this.scope, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((GridIndexCoroutine) create((coroutines.CoroutineScopeHolder) receiver, (continuation.Continuation2) completion)).invokeSuspend(lang.Settings2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(result);
        paging.ViewModelHolder viewModelHolder = this.state;
        // The target is (1 % size) + current page: with 5 pages and current page 2 it is 3, and
        // with 1 page it stays 2. callback must be a PageCountSource, and a size of 0 throws
        // ArithmeticException from the modulo.
        coroutines.CoroutineLauncher.launch(this.scope, null, null, new PagerDelayedScroll(viewModelHolder, (1 % ((collections.PageCountSource) this.callback).getSize()) + ((runtime.PagerState) viewModelHolder.stateHolder.state).getIntValue(), null), 3);
        return lang.Settings2.INSTANCE;
    }
}
