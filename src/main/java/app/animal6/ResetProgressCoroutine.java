/*
 * Coroutine body, called with a Boolean and a continuation, that snaps the progress animation of
 * the captured ProgressState to 0 and then marks the state as not visible.
 */
package app.animal6;

import functions.Function2;
import app.species.image.ValueDecoder;
import core.Settings2;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;
import progress.ProgressState;
import continuations.SuspendLambda;

/**
 * Coroutine block that resets the progress animation and hides the progress state.
 */
public final class ResetProgressCoroutine extends SuspendLambda implements Function2 {


    public final ProgressState state;

    public ResetProgressCoroutine( ProgressState state,Continuation2 continuation ) {
        super( 2,continuation );
        this.state =state;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ResetProgressCoroutine(state,continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Boolean z = (Boolean) p0;
        // Unboxing checks that the argument is a non-null Boolean; its value is otherwise unused,
        // and create ignores it as well.
        z.booleanValue();
        Continuation2 dVar = (Continuation2) p1;
        ResetProgressCoroutine resetProgressCoroutine = (ResetProgressCoroutine) create(z, (Continuation2) dVar);
        Settings2 kVar = Settings2.INSTANCE;
        resetProgressCoroutine.invokeSuspend(kVar);
        return kVar;
    }


    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons aVar = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(obj);

        ProgressState progressState = this.state;
        // snapTo is called directly with no continuation, and visibility is cleared only after it
        // returns.
        progressState.progressAnim.snapTo(0.0f);
        progressState.visible.setValue(false);

        return Settings2.INSTANCE;
    }
}
