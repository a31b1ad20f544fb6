/*
 * Launches one of two scroll coroutines on scope for state: kind 0 starts ScrollToEndCoroutine and
 * any other kind starts ScrollToNextCoroutine. invoke returns lang.Settings2.INSTANCE right after
 * launching and does not wait for the scroll.
 */
package app.product.ui;

public final class LaunchTaskAction implements functions.Function0 {
    public final int kind;
    public final dispatch.CoroutineContextHolder scope;
    public final paging.ViewModelHolder state;

    public LaunchTaskAction(dispatch.CoroutineContextHolder scope, paging.ViewModelHolder state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                coroutines.CoroutineLauncher.launch(this.scope, null, null, new ScrollToEndCoroutine(this.state, null), 3);
                return lang.Settings2.INSTANCE;
            default:
                coroutines.CoroutineLauncher.launch(this.scope, null, null, new ScrollToNextCoroutine(this.state, null), 3);
                return lang.Settings2.INSTANCE;
        }
    }
}
