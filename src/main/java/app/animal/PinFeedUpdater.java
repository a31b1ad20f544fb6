/*
 * Coroutine body that pushes a Boolean feed flag to every AnimalView annotated on the map
 * fragment. invoke builds a fresh instance holding the flag through create, then runs that
 * instance's invokeSuspend at once. That step never suspends and returns Settings2.INSTANCE.
 */
package app.animal;

import android.view.View;
import app.animal.host.AnimalView;
import continuation.Continuation2;
import coroutines.SuspendLambda;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lang.Settings2;
import logging.Logger2;
import app.species.image.ValueDecoder;

public final class PinFeedUpdater extends SuspendLambda implements Function2 {

    public boolean isEnabled;

    public final AnimalsMapFragment viewModel;

    public PinFeedUpdater(AnimalsMapFragment animalsMapFragment, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = animalsMapFragment;
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 continuation) {
        PinFeedUpdater updater = new PinFeedUpdater(this.viewModel, continuation);
        // The flag lives on the new instance, so each call works with its own value rather than
        // one on this object.
        updater.isEnabled = (Boolean) object;
        return updater;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Boolean enabled = (Boolean) object;
        enabled.booleanValue();
        PinFeedUpdater updater = (PinFeedUpdater) this.create(enabled, (Continuation2) object2);
        Settings2 unit = Settings2.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any view is touched.
        ValueDecoder.throwIfFailure(object);
        boolean enabled = this.isEnabled;
        // Push the feed flag to every pin view annotated on the map.
        for (View view : this.viewModel.getViewAnnotationManager().getAnnotations().keySet()) {
            AnimalView pinView;
            // Annotated views of other types are skipped, since only AnimalView carries the
            // pinState that holds feedEnabled.
            if (view instanceof AnimalView) {
                pinView = (AnimalView) view;
            } else {
                pinView = null;
            }
            if (pinView != null) {
                // Logs once per AnimalView, so n pins give n identical lines.
                Logger2.INSTANCE.log("Update Pin feed enabled: " + enabled);
                pinView.pinState.feedEnabled.setValue(enabled);
            }
        }
        return Settings2.INSTANCE;
    }
}
