/*
 * Callback whose g writes each value it receives into target through setValue, ignores the
 * continuation, and returns the constant C_2.a.
 */
package app.lifecycle;

import di.i_2;

import qg.C_2;

import ug.f_2;

import y0.h0_2;

public final class ValueSetter implements i_2 {
    public final h0_2 target;

    public final int i;

    public ValueSetter(h0_2 target, int i) {
        this.i = i;
        this.target = target;
    }

    @Override
    public Object g(Object value, f_2 cont) {
        target.setValue(value);
        return C_2.a;
    }

}
