/*
 * Reads the AnimalMapUiState in stateA, logs its header type and markers state, and derives two
 * values from it. stateB receives markersState when that is a MarkersUiState, and null otherwise.
 * stateD receives true only when markersState is a MarkersUiState and stateC holds
 * MapMode.AnimalPath. create ignores its argument, so the scope passed to invoke is not stored.
 */
package app.animal;

/**
 * Syncs derived states from AnimalMapUiState.
 */
public final class ScreenStateSync extends wg.i_2 implements Dg.n_2 {
    public final y0.W_2 stateC;

    public final y0.W_2 stateB;

    public final y0.W_2 stateA;

    public final y0.W_2 stateD;

    public ScreenStateSync(final y0.W_2 stateA,
                           final y0.W_2 stateB,
                           final y0.W_2 stateC,
                           final y0.W_2 stateD,
                           final ug.f_2 $completion) {
        super(2, $completion);
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
    }

    @Override
    public ug.f_2 create(final Object obj, final ug.f_2 continuation) {
        // obj is dropped; every run works only from the four state holders.
        return new ScreenStateSync(stateA, stateB, stateC, stateD, continuation);
    }

    @Override
    public Object invoke( final Object p1, final Object continuation) {
        return ((ScreenStateSync) create((ai.C_2) p1, (ug.f_2) continuation)).invokeSuspend(qg.C_2.a);
    }

    @Override
    public Object invokeSuspend( final Object continuation) {
        var coroutine_suspended = vg.a_2.COROUTINE_SUSPENDED;
        f8.h_2.n0(continuation);
        final kj.b_2 val = kj.d_2.a;
        final float placeholderSize = AnimalScreen.PlaceholderSize;
        val.a("Screen State : " + ((AnimalMapUiState) stateA.getValue()).headerType + ", " + ((AnimalMapUiState) stateA.getValue()).markersState);
        var animalMapUiState2 = (AnimalMapUiState) stateA.getValue();
        var markersUiState = animalMapUiState2.markersState;
        // For example, a markersState of another type, or null, writes null here and clears any
        // earlier MarkersUiState.
        stateB.setValue(markersUiState instanceof MarkersUiState ? (MarkersUiState) markersUiState : null);

        var animalMapUiState3 = (AnimalMapUiState) stateA.getValue();
        // For example, a MarkersUiState with stateC holding any other mode writes false, and so
        // does a non-MarkersUiState with AnimalPath.
        stateD.setValue(Boolean.valueOf(
            animalMapUiState3.markersState instanceof MarkersUiState && stateC.getValue() == MapMode.AnimalPath));
        return qg.C_2.a;
    }
}
