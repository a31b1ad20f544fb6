/*
 * Coroutine body that, once started in a scope, launches ClearLoadingCoroutine and then
 * LoadStateCoroutine in that same scope, then returns Settings2.INSTANCE.
 */
package app.animal6;

import functions.Function2;
import scope.CoroutineLauncher;
import scope.CoroutineScopeHolder;
import app.species.image.ValueDecoder;
import core.Settings2;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import progress.ProgressState;
import continuations.SuspendLambda;

/**
 * Coroutine block that launches two child coroutines in its scope.
 */
public final class LaunchChildrenCoroutine extends SuspendLambda implements Function2 {
    /**
     * Holds the CoroutineScopeHolder passed to create, and invokeSuspend depends on it, so an
     * instance built directly by the constructor has no scope to launch into.
     */
    public Object collectedValue;
    public final AnimalViewModel viewModel;

    public final ProgressState state;
    /**
     * @param viewModel the view model passed to the child coroutines
     * @param dVar the continuation from the coroutine framework
     * @param state the state passed to the second child coroutine
     */
    public LaunchChildrenCoroutine(AnimalViewModel viewModel, Continuation2 dVar, ProgressState state) {
        super(2, dVar);
        this.viewModel = viewModel;

        this.state=state;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {

        LaunchChildrenCoroutine coroutine = new LaunchChildrenCoroutine(this.viewModel, continuation, state);
        // The object given to create is the scope that invoke receives, so storing it here lets
        // the children launch in the caller's scope.
        coroutine.collectedValue = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Continuation2 dVar = (Continuation2) p1;
        LaunchChildrenCoroutine launchChildrenCoroutine = (LaunchChildrenCoroutine) create((CoroutineScopeHolder) p0, dVar);
        Settings2 kVar = Settings2.INSTANCE;
        launchChildrenCoroutine.invokeSuspend(kVar);
        return kVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons aVar = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(obj);

        final CoroutineScopeHolder coroutineScope = (CoroutineScopeHolder) this.collectedValue;

        // Both children get a null continuation and the same final argument, 3. The first child
        // receives only the view model; the second also receives the captured state.
        CoroutineLauncher.launch(coroutineScope, null, null, new ClearLoadingCoroutine(this.viewModel, null), 3);

        CoroutineLauncher.launch(coroutineScope, null, null, new LoadStateCoroutine(this.viewModel, null, this.state), 3);

        return Settings2.INSTANCE;
    }
}
