/*
 * Each offset passed to invoke goes into a fresh instance. invokeSuspend compares that offset with
 * the PartiallyExpanded anchor read from sheetState and returns the Boolean result instead of
 * qg.C_2.a.
 */
package app.animal;

/**
 * Collects sheet offset values and reports whether the offset lies above the
 * partially expanded anchor by more than the threshold.
 */
public final class SheetOffsetCollector extends wg.i_2 implements Dg.n_2 {
    public final float threshold;

    public final animation.expand.E_2 sheetState;

    public float offset;

    public SheetOffsetCollector(final animation.expand.E_2 sheetState, final float threshold, final ug.f_2 $completion) {
        super(2, $completion);
        this.sheetState = sheetState;
        this.threshold = threshold;
    }

    @Override
    public ug.f_2 create( final Object value, final ug.f_2 continuation) {
        var gesture = new SheetOffsetCollector(sheetState, threshold, continuation);
        gesture.offset = ((Number) value).floatValue();
        return gesture;
    }

    @Override
    public Object invoke( final Object p1, final Object continuation) {
        // Any Number is accepted and narrowed to float before create, so an Integer 480 becomes
        // 480.0F.
        return ((SheetOffsetCollector) create(Float.valueOf(((Number) p1).floatValue()), (ug.f_2) continuation)).invokeSuspend(qg.C_2.a);
    }

    @Override
    public Object invokeSuspend( final Object continuation) {
        var suspendReturn = vg.a_2.COROUTINE_SUSPENDED;
        f8.h_2.n0(continuation);
        var offset = this.offset;
        final Float val = (Float) sheetState.e.d().get(animation.expand.I_2.PartiallyExpanded);
        // A missing anchor counts as 0; with threshold 20, any offset below -20 then yields true.
        var partialAnchor = val != null ? val.floatValue() : 0.0F;
        // The comparison is strict: with anchor 500 and threshold 20, offset 479 gives true and
        // offset 480 gives false.
        return Boolean.valueOf(offset < partialAnchor - threshold);
    }
}
