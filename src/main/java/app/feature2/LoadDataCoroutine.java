/*
 * Starts two child coroutines in the scope it is run with: a BottomBarRouteCollector given the
 * view model and FeatureRegistry, and a BackstackCollector given the view model and the
 * MutableState. create records the scope argument on a new instance, invoke builds and runs that
 * instance immediately, and invokeSuspend issues both launches in that order.
 */
package app.feature2;

import launch.CoroutineLauncher;
import launch.CoroutineScopeHolder;
import app.species.image.FeatureRegistry;
import app.species.image.ValueDecoder;
import functions.Function2;
import basics.Settings2;
import continuations.Continuation2;
import suspension.CoroutineSingletons;
import coroutinebase.SuspendLambda;
import runtime.MutableState;

public final class LoadDataCoroutine extends SuspendLambda implements Function2 {
    /**
     * Holds the CoroutineScopeHolder passed to invoke, kept as Object until invokeSuspend casts it
     * back.
     */
    public Object scope;
    /**
     * Passed only to the BottomBarRouteCollector.
     */
    public final FeatureRegistry session;
    public final MainViewModel viewModel;
    /**
     * Passed only to the BackstackCollector.
     */
    public final MutableState theme;

    public LoadDataCoroutine(MainViewModel mainViewModel, FeatureRegistry featureRegistry, MutableState mutableState, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = mainViewModel;
        this.session = featureRegistry;
        this.theme = mutableState;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        LoadDataCoroutine loadDataCoroutine = new LoadDataCoroutine(this.viewModel, this.session, this.theme, continuation2);
        loadDataCoroutine.scope = obj;
        return loadDataCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadDataCoroutine loadDataCoroutine = (LoadDataCoroutine) create((CoroutineScopeHolder) obj, (Continuation2) obj2);
        Settings2 settings2 = Settings2.INSTANCE;
        loadDataCoroutine.invokeSuspend(settings2);
        return settings2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(obj);
        // scope is set only by create, so this body needs an instance built through create or
        // invoke.
        CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) this.scope;
        MainViewModel mainViewModel = this.viewModel;
        CoroutineLauncher.launch(coroutineScopeHolder, null, null, new BottomBarRouteCollector(mainViewModel, this.session, null), 3);
        // Both collectors are launched into the same scope with the same two nulls and trailing 3.
        CoroutineLauncher.launch(coroutineScopeHolder, null, null, new BackstackCollector(mainViewModel, null, this.theme), 3);
        return Settings2.INSTANCE;
    }
}
