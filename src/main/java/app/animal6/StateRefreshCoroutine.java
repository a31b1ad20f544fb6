package app.animal6;

import functions.Function2;
import scope.CoroutineScopeHolder;
import app.species.image.ValueDecoder;
import core.Settings2;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import progress.ProgressState;
import continuations.SuspendLambda;

/**
 * Coroutine block that refreshes the view model when the state is loaded.
 */
public final class StateRefreshCoroutine extends SuspendLambda implements Function2 {

    /**
     * Read when the block runs, not when it is created, so a later load still counts.
     */
    public final ProgressState state;
    public final AnimalViewModel viewModel;

    /**
     * @param viewModel the view model to call the refresh method on
     * @param dVar the continuation from the coroutine framework
     * @param state the state checked for its loaded status
     */
    public StateRefreshCoroutine(AnimalViewModel viewModel, Continuation2 dVar, ProgressState state) {
        super(2, dVar);
        this.state  = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        ProgressState progressState = state;
        // A fresh copy per launch, since a suspend lambda instance holds its own run state.
        return new StateRefreshCoroutine(viewModel, continuation, progressState);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Continuation2 dVar = (Continuation2) p1;
        // The scope argument is cast but not stored, as this block does not use it.
        StateRefreshCoroutine stateRefreshCoroutine = (StateRefreshCoroutine) create((CoroutineScopeHolder) p0, dVar);
        Settings2 kVar = Settings2.INSTANCE;
        // Runs the body directly; there is no suspension point, so it finishes in one step.
        stateRefreshCoroutine.invokeSuspend(kVar);
        return kVar;
    }


    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons aVar = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result passed on resumption before any work.
        ValueDecoder.throwIfFailure(obj);

        // Refreshes only once loaded; otherwise this run does nothing.
        if ( state.isLoaded()) {

            viewModel.refresh(true);
        }

        return Settings2.INSTANCE;
    }
}
