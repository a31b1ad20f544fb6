/*
 * On each ai.C_2 value it receives, whose content is ignored, restarts the view model through
 * onStart when it is not started and its last refresh is older than five minutes.
 */
package app.animal;

import java.util.concurrent.TimeUnit;

public final class IdleTimeoutLambda extends wg.i_2 implements Dg.n_2 {
    public final /* synthetic */ AnimalViewModel $viewModel;

    public IdleTimeoutLambda(AnimalViewModel animalViewModel, ug.f_2 $completion) {
        super(2, $completion);
        this.$viewModel = animalViewModel;
    }

    @Override
    public final ug.f_2 create(Object obj, ug.f_2 $completion) {
        return new IdleTimeoutLambda(this.$viewModel, $completion);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((IdleTimeoutLambda) create((ai.C_2) obj, (ug.f_2) continuation)).invokeSuspend(qg.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        vg.a_2 coroutineSingletons = vg.a_2.COROUTINE_SUSPENDED;
        f8.h_2.n0($result);
        // Five minutes is 300,000 ms. The test is strict, so an elapsed 300,000 ms does not
        // restart but 300,001 ms does.
        boolean isLongIdle = System.currentTimeMillis() - this.$viewModel.lastRefreshTime > TimeUnit.MINUTES.toMillis(5);
        if (!this.$viewModel.isStarted && isLongIdle) {
            this.$viewModel.onStart();
        }
        return qg.C_2.a;
    }
}
