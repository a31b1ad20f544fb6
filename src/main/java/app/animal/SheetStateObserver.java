/*
 * Reacts to a Triple of a SheetState and two Booleans, the same shape SheetStateCombiner produces.
 * invoke makes a fresh instance through create, which stores the Triple, and runs its
 * invokeSuspend at once. That step logs the state and may start an AboutTabLoadTask through
 * CoroutineLauncher.launch on a scope obtained from the view model.
 */
package app.animal;

import continuation.Continuation2;
import coroutines.SuspendLambda;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lang.Settings2;
import lang.Triple;
import logging.Logger2;
import app.species.image.ValueDecoder;
import scopes.CoroutineLauncher;

public final class SheetStateObserver extends SuspendLambda implements Function2 {

    public Object tuple;

    public final AnimalViewModel viewModel;

    public SheetStateObserver(AnimalViewModel animalViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = animalViewModel;
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 continuation) {
        SheetStateObserver observer = new SheetStateObserver(this.viewModel, continuation);
        observer.tuple = object;
        return observer;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A first argument that is not a Triple fails this cast before anything is logged.
        SheetStateObserver observer = (SheetStateObserver) this.create((Triple) object, (Continuation2) object2);
        Settings2 unit = Settings2.INSTANCE;
        observer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(object);
        Triple triple = (Triple) this.tuple;
        SheetState state = (SheetState) triple.first;
        boolean bl = ((Boolean)triple.second).booleanValue();
        boolean bl2 = ((Boolean)triple.third).booleanValue();
        Logger2.INSTANCE.log("sheetState: " + state + ", isAboutTab: " + bl2);
        // All three conditions must hold. For example, (NotExpanded, true, true) launches nothing,
        // while any other state with both flags true launches the load. The second flag is not
        // included in the log line.
        if (state != SheetState.NotExpanded && bl && bl2) {
            AnimalViewModel owner = this.viewModel;
            CoroutineLauncher.launch(androidx.lifecycle.X_2.j(owner), null, null, new AboutTabLoadTask(owner, null), 3);
        }
        return Settings2.INSTANCE;
    }
}
