package app.animal7

import animal.NewAnimalResponse

class RedeemAnimal (
    private val repository: AnimalViewModel,
    private val animalId: String,
) {

    /**
     * A null response leaves the repository untouched; only a non-null response reloads the animal
     * for animalId.
     */
    suspend operator fun invoke(response: NewAnimalResponse?) {
        if (response != null) {
            repository.loadSelectedAnimal(animalId)
        } else {
            // The error is only created here, it is not thrown
            Error(Throwable("No Animal Redeemed"))
        }
    }
}
