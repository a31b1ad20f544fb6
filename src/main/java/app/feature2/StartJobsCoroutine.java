/*
 * Launches five collectors in the scope it is run with, each bound to the same MainViewModel.
 * create stores the scope, invoke builds and runs a fresh instance, and invokeSuspend issues the
 * five launch calls in a fixed order, then returns Settings2.INSTANCE.
 */
package app.feature2;

import launch.CoroutineLauncher;
import launch.CoroutineScopeHolder;
import app.species.image.ValueDecoder;
import functions.Function2;
import basics.Settings2;
import continuations.Continuation2;
import suspension.CoroutineSingletons;
import coroutinebase.SuspendLambda;

public final class StartJobsCoroutine extends SuspendLambda implements Function2 {
    /**
     * Holds the CoroutineScopeHolder from create, as Object until invokeSuspend casts it.
     */
    public Object scope;
    public final MainViewModel viewModel;

    public StartJobsCoroutine(MainViewModel mainViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        StartJobsCoroutine startJobsCoroutine = new StartJobsCoroutine(this.viewModel, continuation2);
        startJobsCoroutine.scope = obj;
        return startJobsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartJobsCoroutine startJobsCoroutine = (StartJobsCoroutine) create((CoroutineScopeHolder) obj, (Continuation2) obj2);
        Settings2 settings2 = Settings2.INSTANCE;
        startJobsCoroutine.invokeSuspend(settings2);
        return settings2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(obj);
        // scope is set only by create, so run this body through invoke rather than on a bare
        // instance.
        CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) this.scope;
        MainViewModel mainViewModel = this.viewModel;
        // The start order is ShopStateCollector, ShopChangeCollector, UserDataCollector,
        // DeepLinkCollector, MainStateCollector. Every launch gets the same two nulls and trailing
        // 3.
        CoroutineLauncher.launch(coroutineScopeHolder, null, null, new ShopStateCollector(mainViewModel), 3);
        CoroutineLauncher.launch(coroutineScopeHolder, null, null, new ShopChangeCollector(mainViewModel), 3);
        CoroutineLauncher.launch(coroutineScopeHolder, null, null, new UserDataCollector(mainViewModel), 3);
        CoroutineLauncher.launch(coroutineScopeHolder, null, null, new DeepLinkCollector(mainViewModel), 3);
        // MainStateCollector alone takes a second, null constructor argument.
        CoroutineLauncher.launch(coroutineScopeHolder, null, null, new MainStateCollector(mainViewModel, null), 3);
        return Settings2.INSTANCE;
    }
}
