/*
 * Applies a result to the view model according to the index: 0 selects an animal with false, 1
 * turns tracking on and 2 stores filtered location tracks. Any other index marks the animals as
 * loaded and stamps the load time.
 */
package app.animal

import animal.Animal
import animal.LocationRecord
import app.logging.Logger

class MapStateHandler(private val viewModel: AnimalMapViewModel, private val index: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (index) {
            0 -> {
                val animal = arg as Animal
                viewModel.selectAnimal(animal, false)
            }
            1 -> {
                // The cast only checks the type of the argument; the animal itself is not used.
                arg as Animal
                viewModel.isTrackingEnabled.value = true
            }
            2 -> {
                // A null list is treated as empty, which gives empty tracks.
                val records = (arg as List<LocationRecord>?) ?: emptyList()
                // keep only records whose coordinates are finite numbers
                val validRecords = records.filter {
                    !it.location.latitude.isNaN() && !it.location.longitude.isNaN() &&
                        !it.location.latitude.isInfinite() && !it.location.longitude.isInfinite()
                }
                // Both lists come from the same filtered records, so they stay aligned index by
                // index. For example, a record with a NaN latitude appears in neither list.
                viewModel.tracks.value = AnimalTracks(validRecords, validRecords.map { toTrackPoint(it) })
            }
            else -> {
                val animals = arg as List<*>?
                Logger.debug("User has ${animals?.size} animals")
                viewModel.animalsLoaded.value = true
                // Records the wall-clock time of the load in milliseconds.
                viewModel.lastLoadedAt = System.currentTimeMillis()
            }
        }
    }
}
