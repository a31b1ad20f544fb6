package app.animal6;

import functions.Function2;
import scope.CoroutineScopeHolder;
import app.species.image.ValueDecoder;
import core.Settings2;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import continuations.SuspendLambda;

/**
 * Coroutine block that calls the view model's refresh with {@code false}.
 */
public final class ClearLoadingCoroutine extends SuspendLambda implements Function2 {
    public final AnimalViewModel viewModel;

    /**
     * @param viewModel the view model to call the refresh method on
     * @param dVar the continuation from the coroutine framework
     */
    public ClearLoadingCoroutine(AnimalViewModel viewModel, Continuation2 dVar) {
        super(2, dVar);
        this.viewModel =viewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Captures only the view model; the scope argument is not kept.
        return new ClearLoadingCoroutine( viewModel,continuation) ;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Continuation2 dVar = (Continuation2) p1;
        // Throws ClassCastException when the first argument is not a CoroutineScopeHolder.
        ClearLoadingCoroutine clearLoadingCoroutine = (ClearLoadingCoroutine) create((CoroutineScopeHolder) p0, dVar);
        Settings2 kVar = Settings2.INSTANCE;
        clearLoadingCoroutine.invokeSuspend(kVar);
        return kVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons aVar = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown, so refresh is not called.
        ValueDecoder.throwIfFailure(obj);

        // Always passes false, unlike StateRefreshCoroutine which passes true.
        viewModel.refresh(false);

        return Settings2.INSTANCE;
    }
}
