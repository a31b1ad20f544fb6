/*
 * Resumption object for a suspended AnimalViewModel.loadAnimalDetails call, tied to one view
 * model.
 */
package app.animal;

import animal.Animal;
import coroutines.ContinuationImpl;

public final class ViewModelContinuationE extends ContinuationImpl {

    public AnimalViewModel viewModel;

    public Animal item;

    public Object result;

    public int flags;
    public final AnimalViewModel owner;

    public ViewModelContinuationE(AnimalViewModel animalViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = animalViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Stores the resumed value and sets the sign bit of flags. It then calls loadAnimalDetails
        // again, with a null second argument and this object as its continuation.
        this.result = object;
        this.flags |= Integer.MIN_VALUE;
        return AnimalViewModel.loadAnimalDetails(this.owner, null, this);
    }
}
