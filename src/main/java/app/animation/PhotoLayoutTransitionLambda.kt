/*
 * Finishes a page drag by picking one of four finish routines from the drag velocity and the first
 * or last page flag, then reports completion through onFinished(false). A random direction of -1
 * or 1 is drawn on each call and passed, with this coroutine scope, to whichever routine runs.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.PhotoLayoutTransitionLambda(isFirstPage: Boolean, isLastPage: Boolean, onFinished: (Boolean) -> Unit, borderState: Animatable<Float, AnimationVector1D>, sizeState: y0.Z_2, offsetState: Animatable<Float, AnimationVector1D>, shadowState: Animatable<Float, AnimationVector1D>, rotationState: Animatable<Float, AnimationVector1D>, pageState: I0.t_2, elevationState: Animatable<Float, AnimationVector1D>, gestureState: Animatable<Float, AnimationVector1D>, borderSpec: Animatable<Float, AnimationVector1D>, colorSpec: y0.a0_2, pageList: List<Any>, scaleState: Animatable<Float, AnimationVector1D>, dragState: y0.Z_2, velocity: Float) {
    // random sign for the direction of the finishing animation
    val direction = if (Random.nextBoolean()) -1f else 1f
    // Negative velocity takes the left branch, so velocity -300 on the first page goes to
    // finishDragLeftFirstPage; a velocity of exactly 0 counts as rightward.
    if (velocity < 0f) {
        if (isFirstPage) {
            finishDragLeftFirstPage(borderState, sizeState, offsetState, shadowState, rotationState, pageState, elevationState, gestureState, borderSpec, isFirstPage, colorSpec, velocity, direction, this)
        } else {
            finishDragLeft(pageState, borderState, offsetState, shadowState, rotationState, gestureState, borderSpec, elevationState, pageList, velocity, direction, this)
        }
    } else if (isLastPage) {
        finishDragRightLastPage(scaleState, sizeState, dragState, offsetState, shadowState, rotationState, borderSpec, elevationState, isLastPage, pageState, colorSpec, velocity, direction, this)
    } else {
        finishDragRight(pageState, borderState, offsetState, shadowState, rotationState, gestureState, borderSpec, elevationState, velocity, direction, this)
    }
    // Reached only after the chosen finish routine returns.
    onFinished.invoke(false)
}
