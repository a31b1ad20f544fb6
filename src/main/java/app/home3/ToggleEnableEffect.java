/*
 * Suspend block whose only effect is to set enabledState to true. create makes a fresh instance
 * over the same state for each completion. invoke builds one that way and runs invokeSuspend at
 * once, returning the unit value.
 */
package app.home3;

import Dg.n_2;

import ai.C_2;

import wg.i_2;

import y0.W_2;

public final class ToggleEnableEffect extends i_2 implements n_2 {
    public final W_2 enabledState;

    public ToggleEnableEffect(W_2 enabledState, ug.f_2 completion) {
        this.enabledState = enabledState;
        super(2, completion);
    }

    @Override
    public final ug.f_2 create(Object obj, ug.f_2 completion) {
        return new ToggleEnableEffect(this.enabledState, completion);
    }

    @Override // Dg.n_2
    public final Object invoke(Object obj, Object obj2) {
        ToggleEnableEffect toggleEnableEffect = (ToggleEnableEffect) create((C_2) obj, (ug.f_2) obj2);
        qg.C_2 unit = qg.C_2.a;
        toggleEnableEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        vg.a_2 coroutineSingletons = vg.a_2.COROUTINE_SUSPENDED;
        f8.h_2.n0(obj);
        // Nothing here writes false, so every run leaves the state true.
        this.enabledState.setValue(Boolean.TRUE);
        return qg.C_2.a;
    }
}
