/*
 * Closes the captured Session when it runs as a two-argument suspend block. invoke builds a fresh
 * copy through create, bound to the same session, and runs its body at once with Unit. The session
 * is therefore closed before invoke returns. The first argument is only cast to
 * CoroutineScopeHolder and is not kept.
 */
package app.auth.phone;

import app.species.image.ValueDecoder;

import coroutines.CoroutineScopeHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import session.Session;

public final class CloseFlowCollector extends SuspendLambda implements Function2 {
    public final Session $session;

    public CloseFlowCollector(Session session, Continuation continuation) {
        super(2, continuation);
        this.$session = session;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CloseFlowCollector(this.$session, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CloseFlowCollector closeFlowCollector = (CloseFlowCollector) create((CoroutineScopeHolder) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        closeFlowCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through ValueDecoder.throwIfFailure before the session is touched.
        ValueDecoder.throwIfFailure(obj);
        this.$session.close();
        return Unit.INSTANCE;
    }
}
