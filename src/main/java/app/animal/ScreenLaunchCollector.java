/*
 * Runs with the scope passed to invoke. It logs the current header type and whether the view model
 * has loaded animals. It then hands five child jobs to ai.E_2.y on that scope in a fixed order:
 * CombinedStateCollector, SheetFlowCollector, AnimateCameraJob, CollectSheetVisibility and
 * ScreenStateSync. The fields carry the state holders and sheet states each child needs, and
 * create copies all of them into the fresh instance.
 */
package app.animal;

/**
 * Launches the coroutines for the AnimalScreen effects in the given scope.
 */
public final class ScreenLaunchCollector extends wg.i_2 implements Dg.n_2 {
    /**
     * Used only by AnimateCameraJob, which also receives stateF and stateW.
     */
    public final float threshold;

    public final y0.W_2 stateX;

    public final animation.expand.E_2 stateF;

    public final y0.W_2 stateZ;

    public final y0.W_2 stateXx;

    public final y0.W_2 stateW;

    /**
     * Read as an AnimalMapUiState for the log line and shared with CombinedStateCollector and
     * ScreenStateSync.
     */
    public final y0.W_2 headerState;

    public final y0.W_2 stateD;

    public final animation.expand.E_2 stateE;

    public final AnimalMapViewModel viewModel;

    /**
     * Set by create to the argument of invoke; invokeSuspend casts it to ai.C_2 and uses it as the
     * scope for every child.
     */
    public Object value;

    public ScreenLaunchCollector(final AnimalMapViewModel viewModel,
                                 final y0.W_2 headerState,
                                 final y0.W_2 stateD,
                                 final animation.expand.E_2 stateE, final animation.expand.E_2 stateF,
                                 final y0.W_2 stateW,
                                 final y0.W_2 stateX, final float threshold,
                                 final y0.W_2 stateZ,
                                 final y0.W_2 stateXx,
                                 final ug.f_2 $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
        this.headerState = headerState;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateW = stateW;
        this.stateX = stateX;
        this.threshold = threshold;
        this.stateZ = stateZ;
        this.stateXx = stateXx;
    }

    @Override
    public ug.f_2 create( final Object obj, final ug.f_2 continuation) {
        var collector = new ScreenLaunchCollector(viewModel, headerState, stateD,
                stateE, stateF, stateW, stateX, threshold, stateZ,
                stateXx, continuation);
        collector.value = obj;
        return collector;
    }

    @Override
    public Object invoke( final Object p1, final Object continuation) {
        return ((ScreenLaunchCollector) create((ai.C_2) p1, (ug.f_2) continuation)).invokeSuspend(qg.C_2.a);
    }

    @Override
    public Object invokeSuspend( final Object continuation) {
        var coroutine_suspended = vg.a_2.COROUTINE_SUSPENDED;
        f8.h_2.n0(continuation);
        var $this$LaunchedEffect = (ai.C_2) value;

        final kj.b_2 val = kj.d_2.a;
        final float placeholderSize = AnimalScreen.PlaceholderSize;
        // String.valueOf turns a null headerType into "null" instead of throwing.
        var headerType = String.valueOf(((AnimalMapUiState) headerState.getValue()).headerType);
        // hasLoadedAnimals.getValue() is cast and unboxed, so a null value there throws before any
        // child is handed over.
        val.a("Header type " + headerType + ", hasLoadedAnimals: "
            + ((Boolean) viewModel.hasLoadedAnimals.getValue()).booleanValue());

        final CombinedStateCollector battery = new CombinedStateCollector(headerState, stateD, stateE, stateF, stateW, stateX, null);
        ai.E_2.y($this$LaunchedEffect, null, null, battery, 3);

        final SheetFlowCollector logged = new SheetFlowCollector(stateE, viewModel, null);
        ai.E_2.y($this$LaunchedEffect,
                null,
                null,
                logged,
                3);

        final AnimateCameraJob cm = new AnimateCameraJob(stateF, threshold, stateW, null);
        ai.E_2.y($this$LaunchedEffect,
                null,
                null,
                cm,
                3);

        final CollectSheetVisibility loc = new CollectSheetVisibility(viewModel, stateE, stateF, null);
        ai.E_2.y($this$LaunchedEffect,
                null,
                null,
                loc,
                3);

        // The argument order maps headerState to stateA, stateZ to stateB, stateD to stateC and
        // stateXx to stateD of ScreenStateSync.
        final ScreenStateSync sync = new ScreenStateSync(headerState, stateZ, stateD, stateXx, null);
        ai.E_2.y($this$LaunchedEffect,
                null,
                null,
                sync,
                3);

        return qg.C_2.a;
    }
}
