/*
 * Holds the animal list, the selected animal and the species list as state flows, and fills them
 * through repository calls that each return a Result. Species stored by loadAvailableSpecies feed
 * withMatchingSpecies when a single animal or an animal pair is loaded, so loading species first
 * gives those matches data to work with. Several calls chain on success: loading a pair leads to
 * loadSelectedAnimal, which always reloads the paginated list first, and unfollowing also reloads
 * that list. followAnimal and loadAnimalPair clear the selected animal before sending their
 * request.
 */
package app.animal7

import animal.Animal
import animal.NewAnimalResponse
import app.common.doOnFailure
import app.common.doOnSuccess
import app.common.doOnSuccessSuspending
import app.common.getOrNull
import app.common.onSuccess
import app.collections.ContentLambda
import app.billing.Result
import app.loading.AllPagesLoader
import app.map.ResultMapper
import app.pagination.PaginatedFetcher
import app.settings.Settings2
import app.species.image.withMatchingSpecies
import com.zensanex.zensanex.data.animals.models.FollowAnimalRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class AnimalViewModel(internal val animalRepository: AnimalRepository) {

    internal val _animals = MutableStateFlow<List<Animal>>(emptyList())
    val animals = _animals.asStateFlow()

    internal val _selectedAnimal = MutableStateFlow<Animal?>(null)
    val selectedAnimal = _selectedAnimal.asStateFlow()

    private val _species = MutableStateFlow<List<Any?>>(emptyList())
    val species: MutableStateFlow<List<Any?>> get() = _species

    /**
     * Reloads the paged list first; if the selected animal is set after that, no single-animal
     * request is made. Otherwise the fetched animal is matched against the current species list
     * before it is stored.
     */
    suspend fun loadSelectedAnimal(id: String) {
        loadPaginatedAnimals()
        if (_selectedAnimal.value != null) return

        animalRepository.apiCall(GetAnimalCall(animalRepository, id), ContentLambda(17)).getOrNull()?.let {
            val animal = it as Animal
            val updated = withMatchingSpecies(animal, _species.value)
            _selectedAnimal.value = updated
        }
    }

    suspend fun followAnimal(animalId: String, code: String): Result<Any?> {
        // Drops the old selection so it cannot trigger loadSelectedAnimal's early return.
        _selectedAnimal.value = null

        val request = FollowAnimalRequest(code)
        val result = animalRepository.apiCall(FollowAnimalCall(animalRepository, animalId, request), ContentLambda(18))
        return result.doOnSuccessSuspending(FollowStateUpdater(this, animalId))
    }

    suspend fun refreshAnimalSpecies(animal: Animal): Result<List<*>?> {
        val fetcher = PaginatedFetcher(
            animalRepository.moshi,
            getAnimalSpeciesCall(animalRepository, animal.id),
            AnimalSpeciesMapper
        )
        val adapter = ai.E_2.j(AllPagesLoader(fetcher))
        // Runs only on success when both the last location and the list are non-null. For a list
        // [A, B] and a location C that is not in it, the list built from it becomes [C, A, B]. The
        // fetched Result is returned either way.
        adapter.onSuccess { speciesList ->
            val location = animal.lastLocation ?: return@onSuccess
            val species = speciesList ?: return@onSuccess
            if (location !in species) {
                val updated = rg.o_2.B1(species)
                updated.add(0, animal.lastLocation)
                rg.o_2.z1(rg.o_2.D1(updated))
            }
        }
        return adapter
    }

    suspend fun loadAvailableSpecies(): Result<List<Any?>?> {
        val result = animalRepository.apiCall(animalRepository.api::getAvailableSpecies, ContentLambda(19))
        // A null list is stored as empty, so species matching never receives null.
        result.onSuccess { list ->
            _species.value = list ?: emptyList()
        }
        return result
    }

    suspend fun fetchAnimalInfo(id: String, verbose: Boolean): Any? {
        // The verbose flag picks both the request and the pair of result mappers passed to
        // apiCallToString.
        return when (verbose) {
            true -> animalRepository.apiCallToString(AnimalInfoCall(animalRepository, id), ResultMapper(10), ResultMapper(7))
            else -> animalRepository.apiCallToString(AnimalInfoAltCall(animalRepository, id), ResultMapper(8), ResultMapper(9))
        }
    }

    suspend fun loadPaginatedAnimals(): Result<List<*>?> {
        val adapter = ai.E_2.j(
            AllPagesLoader(
                PaginatedFetcher(
                    animalRepository.moshi,
                    animalRepository.api::getPaginatedAnimals,
                    CoordinateMapper
                )
            )
        )
        // Failures are only logged, and the Result is still returned to the caller.
        adapter.doOnSuccess(Settings2(this, 18))
        adapter.doOnFailure(Timber::e)
        return adapter
    }

    suspend fun loadVipAnimal(): Result<Animal?> {
        val result = animalRepository.apiCall(animalRepository.api::getVipAnimal, ContentLambda(21))
        return result.doOnSuccessSuspending(FetchVipAnimals(this))
    }

    /**
     * Profile and stats use the same handler type. They differ only in the request and in the
     * handler's last argument: 1 here and 0 in loadAnimalStats.
     */
    suspend fun loadAnimalProfile(id: String): Result<Any?> {
        val result = animalRepository.apiCall(AnimalProfileCall(animalRepository, id), ContentLambda(13))
        result.doOnSuccess(AnimalResultHandler(this, id, 1))
        return result
    }

    suspend fun loadAnimalStats(id: String): Result<Any?> {
        val result = animalRepository.apiCall(AnimalStatsCall(animalRepository, id), ContentLambda(13))
        result.doOnSuccess(AnimalResultHandler(this, id, 0))
        return result
    }

    suspend fun loadAnimalPair(id: String): Result<NewAnimalResponse?> {
        _selectedAnimal.value = null

        val result = animalRepository.apiCall(AnimalPairCall(animalRepository, id), ContentLambda(20))
        // Rebuilds the Result so both animals carry matched species. A success with no body stays
        // a success holding null. A failure is rewrapped with its error unchanged. first is null
        // when the pair has no animal.
        val mapped = when (result) {
            is app.billing.Result.Success -> {
                result.value?.let { pair ->
                    val first = pair.animal?.let { withMatchingSpecies(it, _species.value) }
                    val second = withMatchingSpecies(pair.other, _species.value)
                    NewAnimalResponse(first, second)
                }.let { app.billing.Result.Success(it) }
            }
            is app.billing.Result.Failure -> app.billing.Result.Failure(result.error)
        }
        // On success, the pair's other animal becomes the target of loadSelectedAnimal.
        return mapped.doOnSuccessSuspending { selectedAnimalLoader(it, this) }
    }

    suspend fun unfollowAnimal(animal: Animal): Result<Any?> {
        val result = animalRepository.apiCall(UnfollowCall(this.animalRepository, animal.id), ContentLambda(13))
        // Analytics and the list reload run only after the unfollow request succeeds.
        return result.doOnSuccessSuspending { unfollowAnalyticsLogger(animal, this) }
    }
}
