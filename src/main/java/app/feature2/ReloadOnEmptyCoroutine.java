/*
 * Switches to the animal tab whenever the UserData value it receives is null. create stores the
 * value on a fresh instance bound to the new continuation, invoke runs that instance immediately,
 * and invokeSuspend checks the value.
 */
package app.feature2;

import user.UserData;
import functions.Function2;
import basics.Settings2;
import continuations.Continuation2;
import suspension.CoroutineSingletons;
import coroutinebase.SuspendLambda;
import app.species.image.ValueDecoder;

public final class ReloadOnEmptyCoroutine extends SuspendLambda implements Function2 {
    /**
     * Holds the UserData from create; it may be null, and that is the case the body acts on.
     */
    public Object value;
    public final MainViewModel viewModel;

    public ReloadOnEmptyCoroutine(MainViewModel mainViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        ReloadOnEmptyCoroutine reloadOnEmptyCoroutine = new ReloadOnEmptyCoroutine(this.viewModel, continuation2);
        reloadOnEmptyCoroutine.value = obj;
        return reloadOnEmptyCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReloadOnEmptyCoroutine reloadOnEmptyCoroutine = (ReloadOnEmptyCoroutine) create((UserData) obj, (Continuation2) obj2);
        Settings2 settings2 = Settings2.INSTANCE;
        reloadOnEmptyCoroutine.invokeSuspend(settings2);
        return settings2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(obj);
        // A non-null UserData, whatever its fields, leaves navigation alone.
        if (this.value == null) {
            this.viewModel.navigateToAnimalTab();
        }
        return Settings2.INSTANCE;
    }
}
