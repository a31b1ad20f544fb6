/*
 * Applies each PathData it receives to the captured AnimalMapView. create stores the data in
 * state. invokeSuspend reloads the map style with it and then, when zoomLevelOf reports AnimalPath
 * for the view, calls onZoomLevelChanged with AnimalPath.
 */
package app.animal;

public final class PathLambda extends wg.i_2 implements Dg.n_2 {
    public Object state;
    public final /* synthetic */ AnimalMapView viewModel;

    public PathLambda(AnimalMapView animalMapView, ug.f_2 $completion) {
        super(2, $completion);
        this.viewModel = animalMapView;
    }

    @Override
    public final ug.f_2 create(Object state2, ug.f_2 $completion) {
        PathLambda pathLambda = new PathLambda(this.viewModel, $completion);
        pathLambda.state = state2;
        return pathLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PathLambda) create((PathData) obj, (ug.f_2) continuation)).invokeSuspend(qg.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        vg.a_2 coroutineSingletons = vg.a_2.COROUTINE_SUSPENDED;
        f8.h_2.n0($result);
        PathData state2 = (PathData) this.state;
        AnimalMapView.reloadMapStyle(this.viewModel, state2);
        // This check runs after the reload; for any value other than AnimalPath only the reload
        // happens.
        if (AnimalMapView.zoomLevelOf(this.viewModel) == ScreenRoute.AnimalPath) {
            AnimalMapView.onZoomLevelChanged(this.viewModel, ScreenRoute.AnimalPath);
        }
        return qg.C_2.a;
    }
}
