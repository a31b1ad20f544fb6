/*
 * Steps a pager back. LaunchScopeTask starts it for kind 0; it computes a target from the current
 * page, launches PagerDelayedScroll on scope and finishes at once with lang.Settings2.INSTANCE
 * instead of suspending.
 */
package app.product.ui;

import app.species.image.ValueDecoder;

public final class GridLayoutCoroutine extends lambdas.SuspendLambda implements functions.Function2 {
    public final paging.ViewModelHolder state;
    public final immutable.PaymentItemList callback;
    public final dispatch.CoroutineContextHolder scope;

    public GridLayoutCoroutine(paging.ViewModelHolder state, immutable.PaymentItemList callback, dispatch.CoroutineContextHolder scope, continuation.Continuation2 completion) {
        super(2, completion);
        this.state = state;
        this.callback = callback;
        this.scope = scope;
    }

    @Override
    public final continuation.Continuation2 create(Object value, continuation.Continuation2 completion) {
        return new GridLayoutCoroutine(this.state, this.callback, this.scope, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((GridLayoutCoroutine) create((coroutines.CoroutineScopeHolder) receiver, (continuation.Continuation2) completion)).invokeSuspend(lang.Settings2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(result);
        paging.ViewModelHolder viewModelHolder = this.state;
        // Operator precedence makes this current - (1 % size): current page 3 with 5 pages gives
        // 2, while a single page gives 1 % 1 = 0 and so keeps 3. A size of 0 throws
        // ArithmeticException, and callback must be a PageCountSource.
        coroutines.CoroutineLauncher.launch(this.scope, null, null, new PagerDelayedScroll(viewModelHolder, ((runtime.PagerState) viewModelHolder.stateHolder.state).getIntValue() - 1 % ((collections.PageCountSource) this.callback).getSize(), null), 3);
        return lang.Settings2.INSTANCE;
    }
}
