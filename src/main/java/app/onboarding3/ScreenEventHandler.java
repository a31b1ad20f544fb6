/*
 * Turns each Destination it receives into a navigation on the view model's navigator. create
 * stores the destination in event on a new instance, and invoke runs that instance at once, so
 * every emitted Destination leads to one navigateToWithPopUp call.
 */
package app.onboarding3;

import app.species.image.ValueDecoder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.badges.Destination;

public final class ScreenEventHandler extends SuspendLambda implements Function2<Destination, Continuation<? super Unit>, Object> {
    /**
     * Set only in create, and cast back to Destination when the body runs.
     */
    public Object event;

    public final PermissionViewModel viewModel;

    public ScreenEventHandler(PermissionViewModel  onboardingFlowViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = onboardingFlowViewModel;
    }


    @Override
    public final Continuation create(Object p1, Continuation<?> continuation) {

        Continuation r = new ScreenEventHandler(viewModel, continuation);
        ((ScreenEventHandler)  r).event = p1;
        return r;

    }



    @Override
    public final Object invoke(Object p1, Object p2) {
        ScreenEventHandler  r = (ScreenEventHandler)   create(p1, (Continuation)p2);
        Unit un = Unit.INSTANCE;
        r.invokeSuspend(un);
        return un;

    }


    @Override
    public final Object invokeSuspend(Object object) {
        Object r =    CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(object);
        Destination  destination = (Destination) this.event;
        // The same true argument is passed for every destination, with no case that differs.
        viewModel.navigator.navigateToWithPopUp(destination,true);
               return Unit.INSTANCE;
          }
}
