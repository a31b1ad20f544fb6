/*
 * Wraps an upstream built from ValueDecoder(10) in a case-0 FlowCollectDelegate bound to
 * photoRepository and passes it to di.g0_2.i.
 */
package app.animation

import app.species.image.ValueDecoder
import app.tracking.TrackedAnimalsList

suspend fun SharedPhotoLoadLambda(photoRepository: TrackedAnimalsList, dataStore: I0.t_2) {
    di.g0_2.i(FlowCollectDelegate(y0.d_2.Y(ValueDecoder(10)), photoRepository, 0), ScheduledCampaign(dataStore, null))
}
