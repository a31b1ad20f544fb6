/*
 * Takes each MapScreenData passed to invoke and forwards it to the view model by calling q on
 * viewModel.screenData. As in the other collectors, invoke creates a new instance that holds the
 * value and runs invokeSuspend on it, leaving the receiver unchanged.
 */
package app.animal;

public final class ScreenStateCollector extends wg.i_2 implements Dg.n_2 {
    public final AnimalMapViewModel viewModel;

    public Object value;

    public ScreenStateCollector(final AnimalMapViewModel viewModel,
                                final ug.f_2 $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
    }

    @Override
    public ug.f_2 create(final Object obj, final ug.f_2 continuation) {
        var value = new ScreenStateCollector(viewModel, continuation);
        value.value = obj;
        return value;
    }

    @Override
    public Object invoke(final Object p1, final Object continuation) {
        // The cast throws ClassCastException if p1 is not a MapScreenData; a null value passes the
        // cast and reaches q.
        return ((ScreenStateCollector) create((MapScreenData) p1, (ug.f_2) continuation)).invokeSuspend(qg.C_2.a);
    }

    @Override
    public Object invokeSuspend(final Object continuation) {
        var coroutine_suspended = vg.a_2.COROUTINE_SUSPENDED;
        f8.h_2.n0(continuation);
        var mapScreenData = (MapScreenData) value;
        viewModel.screenData.q(mapScreenData);
        return qg.C_2.a;
    }
}
