/*
 * Reports to the onPinSelect dispatcher whether a pin is currently selected, once for each ai.C_2
 * value received. create copies the dispatcher and the selectedPin state into a new instance, and
 * invokeSuspend reads the state at that moment.
 */
package app.animal;

import app.screens.CallbackDispatcher;

public final class NullCheckLambda extends wg.i_2 implements Dg.n_2 {
    public final /* synthetic */ CallbackDispatcher $onPinSelect;
    public final /* synthetic */ y0.W_2 $selectedPin;

    public NullCheckLambda(CallbackDispatcher callbackDispatcher, y0.W_2 $selectedPin2, ug.f_2 $completion) {
        super(2, $completion);
        this.$onPinSelect = callbackDispatcher;
        this.$selectedPin = $selectedPin2;
    }

    @Override
    public final ug.f_2 create(Object obj, ug.f_2 $completion) {
        return new NullCheckLambda(this.$onPinSelect, this.$selectedPin, $completion);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((NullCheckLambda) create((ai.C_2) obj, (ug.f_2) continuation)).invokeSuspend(qg.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        vg.a_2 coroutineSingletons = vg.a_2.COROUTINE_SUSPENDED;
        f8.h_2.n0($result);
        // A null value passes false, and any non-null pin passes true.
        this.$onPinSelect.invoke(Boolean.valueOf(this.$selectedPin.getValue() != null));
        return qg.C_2.a;
    }
}
