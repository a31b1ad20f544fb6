/*
 * Receives a Boolean, logs it as "Expand message: <value>" through kj.d_2.a, and copies it into
 * the expandedState holder. invoke builds a fresh instance through create that stores the value in
 * expanded, then runs invokeSuspend on that copy, so invoke leaves the receiving instance
 * untouched.
 */
package app.animal;

public final class ExpandMessageCollector extends wg.i_2 implements Dg.n_2 {
    public final y0.W_2 expandedState;

    public boolean expanded;

    public ExpandMessageCollector(final y0.W_2 expandedState, final ug.f_2 $completion) {
        super(2, $completion);
        this.expandedState = expandedState;
    }

    @Override
    public ug.f_2 create( final Object value, final ug.f_2 continuation) {
        var $expandedState = new ExpandMessageCollector(expandedState, continuation);
        // Auto-unboxing into the boolean field throws NullPointerException here if value is null.
        $expandedState.expanded = (Boolean) value;
        return $expandedState;
    }

    @Override
    public Object invoke( final Object p1, final Object continuation) {
        return ((ExpandMessageCollector) create((Boolean) p1, (ug.f_2) continuation)).invokeSuspend(qg.C_2.a);
    }

    @Override
    public Object invokeSuspend( final Object continuation) {
        var suspendReturn = vg.a_2.COROUTINE_SUSPENDED;
        f8.h_2.n0(continuation);
        var here = expanded;
        final kj.b_2 val = kj.d_2.a;
        val.a("Expand message: ".concat(String.valueOf(here)));
        final float placeholderSize = AnimalScreen.PlaceholderSize;
        // For example, an input of false logs "Expand message: false" and sets the state to false.
        expandedState.setValue(Boolean.valueOf(here));
        return qg.C_2.a;
    }
}
