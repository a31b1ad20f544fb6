/*
 * Reacts to the lifecycle of a map camera animation. When the animation starts, it limits zoom to
 * the range 0 to 9 and hides the map controls. When it ends or is cancelled, it applies the same
 * five gesture settings and then runs the matching callback. The end and cancel paths differ only
 * in which callback they run, so any change to the gesture settings must be made in both.
 */
package app.animal

import android.animation.Animator
import com.mapbox.maps.CameraBoundsOptions

class MapCameraAnimationListener(
    val mapView: AnimalMapView,
    val onAnimationFinished: () -> Unit,
    val onAnimationCancelled: () -> Unit,
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        val gestures = (Xc.c_2.J(mapView) as rc.p_2)
        gestures.p(true)
        gestures.o(false)
        gestures.k(true)
        gestures.l(true)
        gestures.n(true)

        // The callback runs after the gesture settings, so it sees them already applied.
        onAnimationCancelled()
    }

    override fun onAnimationEnd(animation: Animator) {
        val gestures = (Xc.c_2.J(mapView) as rc.p_2)
        gestures.p(true)
        gestures.o(false)
        gestures.k(true)
        gestures.l(true)
        gestures.n(true)
        onAnimationFinished()
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Not used
    }

    override fun onAnimationStart(animation: Animator) {
        val boundsOptions = CameraBoundsOptions.Builder()
            .minZoom(0.0)   // Minimum zoom level
            .maxZoom(9.0)   // Maximum zoom level
            .build()

        // Neither end nor cancel resets these bounds, so they stay on the map after the animation.
        mapView.mapboxMap.setBounds(boundsOptions)
        MapCameraUtils.hideMapControls(mapView)
    }

}
