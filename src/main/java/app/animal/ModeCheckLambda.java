/*
 * Shows the navigation bar only while the screen route held in the captured mode state is Globe or
 * AnimalsList, and hides it for every other route. Each ai.C_2 value it receives triggers one
 * check. create copies the view model and the state into a new instance, and invokeSuspend reads
 * the state at that moment.
 */
package app.animal;

public final class ModeCheckLambda extends wg.i_2 implements Dg.n_2 {
    public final /* synthetic */ y0.W_2 $mode$delegate;
    public final /* synthetic */ AnimalViewModel $viewModel;

    public ModeCheckLambda(AnimalViewModel animalViewModel, y0.W_2 $mode$delegate2, ug.f_2 $completion) {
        super(2, $completion);
        this.$viewModel = animalViewModel;
        this.$mode$delegate = $mode$delegate2;
    }

    @Override
    public final ug.f_2 create(Object obj, ug.f_2 $completion) {
        return new ModeCheckLambda(this.$viewModel, this.$mode$delegate, $completion);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ModeCheckLambda) create((ai.C_2) obj, (ug.f_2) continuation)).invokeSuspend(qg.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        boolean z;
        vg.a_2 coroutineSingletons = vg.a_2.COROUTINE_SUSPENDED;
        f8.h_2.n0($result);
        y0.Q0_2 $this$invokeSuspend_u24lambda_u2d2 = this.$mode$delegate;
        // Example: AnimalPath gives false, so setVisible(false) hides the bar.
        if ($this$invokeSuspend_u24lambda_u2d2.getValue() == ScreenRoute.Globe || $this$invokeSuspend_u24lambda_u2d2.getValue() == ScreenRoute.AnimalsList) {
            z = true;
        } else {
            z = false;
        }
        this.$viewModel.navbarVisibilityManager.setVisible(z);
        return qg.C_2.a;
    }
}
