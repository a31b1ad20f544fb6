/*
 * A one-shot suspend block that points the captured Navigator's navigationHost at the
 * NavigationHost captured with it. create copies both values into a fresh instance bound to a new
 * continuation. invoke builds that instance and runs its body straight away. invokeSuspend makes
 * the assignment and returns.
 */
package app.feature2;

import app.badges.Navigator;
import functions.Function2;
import basics.Settings2;
import continuations.Continuation2;
import suspension.CoroutineSingletons;
import coroutinebase.SuspendLambda;
import app.species.image.ValueDecoder;
import launch.CoroutineScopeHolder;
import navigation.NavigationHost;

public final class ClearStateCoroutine extends SuspendLambda implements Function2 {
    public final NavigationHost source;
    public final Navigator stateHolder;

    public ClearStateCoroutine(Navigator navigator, NavigationHost navigationHost, Continuation2 continuation2) {
        super(2, continuation2);
        this.stateHolder = navigator;
        this.source = navigationHost;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ClearStateCoroutine(this.stateHolder, this.source, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not kept; the new instance gets only the continuation
        // plus the two captured values.
        ClearStateCoroutine clearStateCoroutine = (ClearStateCoroutine) create((CoroutineScopeHolder) obj, (Continuation2) obj2);
        Settings2 settings2 = Settings2.INSTANCE;
        // The body is run with Settings2.INSTANCE as its resume value, and its own result is
        // dropped.
        clearStateCoroutine.invokeSuspend(settings2);
        return settings2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through ValueDecoder.throwIfFailure before any state is touched.
        ValueDecoder.throwIfFailure(obj);
        this.stateHolder.navigationHost = this.source;
        return Settings2.INSTANCE;
    }
}
