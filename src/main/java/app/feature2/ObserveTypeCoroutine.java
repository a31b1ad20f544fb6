/*
 * Reacts to each TabEvent by switching to the animal tab unless that tab is already selected.
 * create keeps only the view model and drops the event, so every event, whatever its content,
 * leads to the same check. invoke runs a fresh instance at once with Settings2.INSTANCE as the
 * resume value.
 */
package app.feature2;

import flows.FlowState;
import app.badges.MainTab;
import app.species.image.TabEvent;
import functions.Function2;
import basics.Settings2;
import continuations.Continuation2;
import suspension.CoroutineSingletons;
import coroutinebase.SuspendLambda;
import app.species.image.ValueDecoder;

public final class ObserveTypeCoroutine extends SuspendLambda implements Function2 {
    public final MainViewModel viewModel;

    public ObserveTypeCoroutine(MainViewModel mainViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ObserveTypeCoroutine(this.viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ObserveTypeCoroutine observeTypeCoroutine = (ObserveTypeCoroutine) create((TabEvent) obj, (Continuation2) obj2);
        Settings2 settings2 = Settings2.INSTANCE;
        observeTypeCoroutine.invokeSuspend(settings2);
        return settings2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(obj);
        MainViewModel mainViewModel = this.viewModel;
        // The current selectedTab value is read first so that navigation is skipped when Animals
        // is already shown. For any other tab, or a null value, navigateToAnimalTab runs.
        if (((FlowState) mainViewModel.selectedTab.state).getValue() != MainTab.Animals) {
            mainViewModel.navigateToAnimalTab();
        }
        return Settings2.INSTANCE;
    }
}
