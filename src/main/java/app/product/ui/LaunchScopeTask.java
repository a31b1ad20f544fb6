/*
 * Picks a pager coroutine by kind: kind 0 launches GridLayoutCoroutine and any other kind launches
 * GridIndexCoroutine, each on scope with the shared state and item list. The launched coroutine
 * then launches PagerDelayedScroll on the same scope, so a second launch starts the scroll itself.
 */
package app.product.ui;

public final class LaunchScopeTask implements functions.Function0 {
    public final int kind;
    public final dispatch.CoroutineContextHolder scope;
    public final paging.ViewModelHolder state;
    public final immutable.PaymentItemList callback;

    public LaunchScopeTask(dispatch.CoroutineContextHolder scope, paging.ViewModelHolder state, immutable.PaymentItemList callback, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                dispatch.CoroutineContextHolder scope = this.scope;
                paging.ViewModelHolder viewModelHolder = this.state;
                immutable.PaymentItemList paymentItemList = this.callback;
                // Built with a null completion; create supplies the real completion to the
                // instance that runs.
                coroutines.CoroutineLauncher.launch(scope, null, null, new GridLayoutCoroutine(viewModelHolder, paymentItemList, scope, null), 3);
                return lang.Settings2.INSTANCE;
            default:
                dispatch.CoroutineContextHolder scope2 = this.scope;
                paging.ViewModelHolder viewModelHolder2 = this.state;
                immutable.PaymentItemList paymentItemList2 = this.callback;
                coroutines.CoroutineLauncher.launch(scope2, null, null, new GridIndexCoroutine(viewModelHolder2, paymentItemList2, scope2, null), 3);
                return lang.Settings2.INSTANCE;
        }
    }
}
