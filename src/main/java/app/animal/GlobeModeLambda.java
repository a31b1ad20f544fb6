/*
 * Reacts to each ScreenRoute it receives. create stores the route in mode, and invokeSuspend
 * passes whether that route equals Globe to the system bars manager's visibleState.
 */
package app.animal;

public final class GlobeModeLambda extends wg.i_2 implements Dg.n_2 {
    public Object mode;
    public final /* synthetic */ AnimalViewModel owner;

    public GlobeModeLambda(AnimalViewModel animalViewModel, ug.f_2 $completion) {
        super(2, $completion);
        this.owner = animalViewModel;
    }

    @Override
    public final ug.f_2 create(Object obj, ug.f_2 $completion) {
        GlobeModeLambda globeModeLambda = new GlobeModeLambda(this.owner, $completion);
        globeModeLambda.mode = obj;
        return globeModeLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((GlobeModeLambda) create((ScreenRoute) obj, (ug.f_2) continuation)).invokeSuspend(qg.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        vg.a_2 coroutineSingletons = vg.a_2.COROUTINE_SUSPENDED;
        f8.h_2.n0($result);
        boolean isGlobeMode = this.mode == ScreenRoute.Globe;
        this.owner.systemBarsManager.visibleState.r(null, Boolean.valueOf(isGlobeMode));
        // Only entering Globe collapses the sheet to NotExpanded and then sets globeEntered to
        // TRUE. Any other route leaves both the sheet and globeEntered as they were, so
        // globeEntered is never reset here.
        if (isGlobeMode) {
            this.owner.updateSheetExpansion(SheetState.NotExpanded);
            this.owner.globeEntered.r(null, Boolean.TRUE);
        }
        return qg.C_2.a;
    }
}
