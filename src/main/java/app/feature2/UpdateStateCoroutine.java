/*
 * Consumes a Triple of UserData, FeatureFlowConfig and count, the same order MapStateCoroutine
 * builds. From it, the body sets the pending dialog badge and may open the animal tab. create
 * stores the triple, invoke runs a fresh instance at once, and invokeSuspend unpacks the triple
 * and applies both rules.
 */
package app.feature2;

import user.UserData;
import checks.UserChecks;
import app.badges.BadgeType;
import app.badges.DefaultBadge;
import app.badges.EmptyBadge;
import app.feature.FeatureFlowConfig;
import app.species.image.ValueDecoder;
import functions.Function2;
import basics.Settings2;
import basics.Triple;
import continuations.Continuation2;
import suspension.CoroutineSingletons;
import coroutinebase.SuspendLambda;

public final class UpdateStateCoroutine extends SuspendLambda implements Function2 {
    public Object value;
    public final MainViewModel viewModel;

    public UpdateStateCoroutine(MainViewModel mainViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        UpdateStateCoroutine updateStateCoroutine = new UpdateStateCoroutine(this.viewModel, continuation2);
        updateStateCoroutine.value = obj;
        return updateStateCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UpdateStateCoroutine updateStateCoroutine = (UpdateStateCoroutine) create((Triple) obj, (Continuation2) obj2);
        Settings2 settings2 = Settings2.INSTANCE;
        updateStateCoroutine.invokeSuspend(settings2);
        return settings2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(obj);
        Triple triple = (Triple) this.value;
        UserData userData = (UserData) triple.first;
        FeatureFlowConfig featureFlowConfig = (FeatureFlowConfig) triple.second;
        // third may be any Number and is narrowed to int.
        int count = ((Number) triple.third).intValue();
        boolean openAnimals = false;
        // && short-circuits, so UserChecks.isEligible is not called when vipEnabled is false.
        boolean eligibleUnseen = featureFlowConfig.vipEnabled && UserChecks.isEligible(userData) && !userData.badgeSeen;
        // DefaultBadge is chosen when count is at most 1 (negatives included) or when the VIP
        // check passes; otherwise EmptyBadge. For example, count 3 with vipEnabled false gives
        // EmptyBadge, and count 1 gives DefaultBadge whatever the flags.
        BadgeType badgeType = (count <= 1 || eligibleUnseen) ? DefaultBadge.INSTANCE : EmptyBadge.INSTANCE;
        MainViewModel mainViewModel = this.viewModel;
        // The badge is published before any navigation happens.
        mainViewModel.pendingDialogState.setValue(badgeType);
        // Same VIP and eligibility test, but on animalTabVisited instead of badgeSeen. So a user
        // who has seen the badge but never visited the tab still gets navigated.
        if (featureFlowConfig.vipEnabled && UserChecks.isEligible(userData) && !userData.animalTabVisited) {
            openAnimals = true;
        }
        if (openAnimals) {
            mainViewModel.navigateToAnimalTab();
        }
        return Settings2.INSTANCE;
    }
}
