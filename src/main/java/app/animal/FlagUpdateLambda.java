/*
 * Mirrors each Boolean it receives into the view model's isFavoriteLoading state, except that on
 * an emulator the value is forced to false. invoke hands the Boolean to create, which copies it
 * into Z$1 on a new instance, and invokeSuspend on that instance writes the result.
 */
package app.animal;

import com.zensanex.zensanex.MainApp;

public final class FlagUpdateLambda extends wg.i_2 implements Dg.n_2 {
    public boolean Z$1;
    public final /* synthetic */ AnimalViewModel $viewModel;

    public FlagUpdateLambda(AnimalViewModel animalViewModel, ug.f_2 $completion) {
        super(2, $completion);
        this.$viewModel = animalViewModel;
    }

    @Override
    public final ug.f_2 create(Object obj, ug.f_2 $completion) {
        FlagUpdateLambda flagUpdateLambda = new FlagUpdateLambda(this.$viewModel, $completion);
        flagUpdateLambda.Z$1 = ((Boolean) obj).booleanValue();
        return flagUpdateLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Boolean bool = (Boolean) obj;
        return ((FlagUpdateLambda) create(Boolean.valueOf(bool.booleanValue()), (ug.f_2) continuation)).invokeSuspend(qg.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        vg.a_2 coroutineSingletons = vg.a_2.COROUTINE_SUSPENDED;
        f8.h_2.n0($result);
        boolean flag = this.Z$1;
        // Example: true on an emulator writes false, true elsewhere writes true, and false always
        // writes false.
        if (flag && MainApp.isEmulator) {
            flag = false;
        }
        this.$viewModel.isFavoriteLoading.setValue(Boolean.valueOf(flag));
        return qg.C_2.a;
    }
}
