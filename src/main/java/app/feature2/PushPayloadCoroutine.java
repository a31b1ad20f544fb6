/*
 * Handles one PushPayload in three steps: it logs the payload, switches to the profile tab and
 * resets the deep-link service's pending value to null. create stores the payload on a fresh
 * instance, invoke runs that instance at once, and invokeSuspend does the steps in that order.
 */
package app.feature2;

import app.species.image.PushPayload;
import logging.Logger2;
import functions.Function2;
import basics.Settings2;
import continuations.Continuation2;
import suspension.CoroutineSingletons;
import coroutinebase.SuspendLambda;
import app.species.image.ValueDecoder;

public final class PushPayloadCoroutine extends SuspendLambda implements Function2 {
    public Object payload;
    public final MainViewModel viewModel;

    public PushPayloadCoroutine(MainViewModel mainViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        PushPayloadCoroutine pushPayloadCoroutine = new PushPayloadCoroutine(this.viewModel, continuation2);
        pushPayloadCoroutine.payload = obj;
        return pushPayloadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PushPayloadCoroutine pushPayloadCoroutine = (PushPayloadCoroutine) create((PushPayload) obj, (Continuation2) obj2);
        Settings2 settings2 = Settings2.INSTANCE;
        pushPayloadCoroutine.invokeSuspend(settings2);
        return settings2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(obj);
        PushPayload pushPayload = (PushPayload) this.payload;
        // String concatenation renders a null payload as "null" instead of throwing, so every
        // payload can be logged.
        Logger2.DEFAULT.log("Push payload received: " + pushPayload);
        MainViewModel mainViewModel = this.viewModel;
        // The payload's contents do not affect navigation; every payload leads to the profile tab.
        mainViewModel.navigateToProfileTab();
        // pending is cleared after navigating, in the same order as the ShopCollection path in
        // HandleResultCoroutine.
        mainViewModel.deepLinkService.pending.update(null);
        return Settings2.INSTANCE;
    }
}
