/*
 * Animates a trail over a list of points while the scope is active, one segment at a time, with 32
 * ms frames per segment followed by a pause. Each frame holds the current point with its progress,
 * plus up to ten earlier points whose alpha fades with age. After the last segment it wraps to the
 * first and keeps drawing the end of the previous run for nine segments. Alpha is written onto the
 * shared point objects themselves.
 */
package app.animal.ui

import io.sentry.internal.debugmeta.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class TrackAnimationCoroutine(
    private val trackData: c_2,
    private val onUpdate: (List<AnimalPoint>) -> Unit,
    // Pause after each finished segment
    private val animatedValue: Long
) {
    @Suppress("UNCHECKED_CAST")
    private val points: ArrayList<AnimalPoint>
        get() = trackData.b as ArrayList<AnimalPoint>

    suspend fun invoke(scope: CoroutineScope) {
        var segment = 0
        var previous = 0
        var tail = 0
        // Progress rises by step each frame until it reaches 1, so the Faster style takes about
        // ten frames per segment instead of about twenty.
        val step = if (trackData.c != SpeciesStyle.Faster) 0.05f else 0.1f
        // Fade grows by a tenth of step per frame, so it reaches about 0.1 by the end of a
        // segment, matching the 0.1 floor below.
        val fadeStep = step / 10.0f

        while (scope.isActive) {
            // At the wrap, tail 10 is decremented at once, so old-run points show for the next
            // nine segments. previous is left past the old last index so that previous - i reaches
            // them.
            if (segment > points.lastIndex) {
                tail = 10
                segment = 0
            }
            if (tail > 0) {
                tail--
            } else {
                // Once the old tail is used up, previous follows segment again.
                previous = segment
            }
            var progress = 0.0f
            var fade = 0.0f
            do {
                // Reset for each frame and counted down for each old-run point found, so the first
                // gets alpha 1.0, the next 0.9, and so on.
                var trailing = tail + 1
                val frame = buildList {
                    val point = points[segment]
                    add(AnimalPoint(point.time, point.x, point.y, point.rotation, progress))
                    for (i in 0 until 11) {
                        var trailPoint: AnimalPoint? = null
                        // i = 0 is the current point, already added above with its progress.
                        if (segment > 0 && i != 0) {
                            trailPoint = points.getOrNull(segment - i)
                            if (trailPoint != null) {
                                // Older points get fainter, fading by at most 0.1 per segment
                                val alpha = 1.1f - i / 10.0f
                                // Example: i = 3 gives alpha 0.8, which fades toward 0.7 during
                                // the segment and never goes lower.
                                trailPoint.alpha = (alpha - fade).coerceAtLeast(alpha - 0.1f)
                            }
                        }
                        if (trailPoint == null && tail > 0 && i != 0) {
                            // After wrapping around, keep the end of the previous run visible
                            trailPoint = points.getOrNull(previous - i)
                            if (trailPoint != null) {
                                trailing--
                                val alpha = 1.1f - (10 - trailing) / 10.0f
                                trailPoint.alpha = (alpha - fade).coerceAtLeast(alpha - 0.1f)
                            }
                        }
                        if (trailPoint != null) {
                            add(trailPoint)
                        }
                    }
                }
                onUpdate(frame)
                progress += step
                fade += fadeStep
                delay(32L)
            } while (progress < 1.0f)
            // previous advances with segment even while the tail is shown, so it keeps pointing
            // just past the old run's last drawn point.
            segment++
            previous++
            delay(animatedValue)
        }
    }
}
