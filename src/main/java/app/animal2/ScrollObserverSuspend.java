/*
 * Coroutine body that reads the Boolean held in a state holder once and passes it to a callback.
 * invoke builds a fresh instance through create with the given continuation, then runs
 * invokeSuspend on it straight away and returns Unit. The body itself never suspends.
 */
package app.animal2;

import coroutines.CoroutineScopeHolder;

import app.species.image.ValueDecoder;

import graphics.DashedStrokeStyle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import state.MutableStateHolder;

public final class ScrollObserverSuspend extends SuspendLambda implements Function2 {
    public final Function1 $onValue;
    public final MutableStateHolder $source;

    public ScrollObserverSuspend(Function1 onValue, MutableStateHolder source, Continuation continuation) {
        super(2, continuation);
        this.$onValue = onValue;
        this.$source = source;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScrollObserverSuspend(this.$onValue, this.$source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScopeHolder, which only checks its type; create
        // ignores it.
        ScrollObserverSuspend scrollObserverSuspend = (ScrollObserverSuspend) create((CoroutineScopeHolder) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        scrollObserverSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes to throwOnFailure before the state is read.
        ValueDecoder.throwOnFailure(obj);
        MutableStateHolder source = this.$source;
        Function1 onChange = this.$onValue;
        DashedStrokeStyle dashedStrokeStyle = AnimalItemKt.dashStroke;
        // The held value is cast to Boolean, so a holder with any other type throws
        // ClassCastException, and a null value throws NullPointerException on unboxing.
        onChange.invoke(Boolean.valueOf(((Boolean) source.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
}
