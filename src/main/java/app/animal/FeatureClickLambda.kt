/*
 * Handles taps on map features for an AnimalMapView, with behaviour chosen by kind. Kind 0 reads a
 * numeric index from the end of the feature id. It uses that index to pick a location record from
 * the selected species group, then selects that record's point on the map. Any other kind ignores
 * its argument and returns the map view.
 */
package app.animal

import animal.LocationRecord
import com.mapbox.geojson.Feature
import logging.Logger

class FeatureClickLambda(val mapView: AnimalMapView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val view = mapView
                val feature = p0 as Feature
                val featureId = feature.id()
                if (featureId != null) {
                    // Any failure is caught and logged instead of breaking the click: a
                    // non-numeric suffix, an index out of range, or a selection that is not an
                    // AnimalGroup.
                    try {
                        val separatorIndex = Th.k.u0(6, featureId, "-")
                        val indexText: String
                        // A position of -1 makes the whole id the index text. Otherwise the text
                        // after that position is used, so position 5 in "track-3" gives "3".
                        if (separatorIndex == -1) {
                            indexText = featureId
                        } else {
                            indexText = featureId.substring(separatorIndex + 1, featureId.length)
                        }
                        val index = indexText.toInt()

                        @Suppress("UNCHECKED_CAST")
                        val record =
                            (view.viewModel.selectedSpecies.value as AnimalGroup).data as List<LocationRecord>
                        // The record is taken at the parsed index, which need not be the first
                        // one.
                        val firstRecord = record[index]
                        val point = MapCameraUtils.toPoint(firstRecord)
                        view.selectPoint(point)
                    } catch (e: Throwable) {
                        Logger.warn("$featureId doesn't have an index")
                    }
                }
                return Unit
            }

            else -> {
                return mapView
            }
        }
    }
}
