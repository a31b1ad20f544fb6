package anim.steps

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Runs the timed sequence of state changes for the step animation,
 * ending in an endless loop.
 */
class StepAnimationRunner(
    private val leftSquareVisible: MutableState<Boolean>,
    private val rightSquareVisible: MutableState<Boolean>,
    private val topSquareVisible: MutableState<Boolean>,
    private val bottomSquareVisible: MutableState<Boolean>,
    private val frontCubeVisible: MutableState<Boolean>,
    private val currentStep: MutableState<StepState>,
    private val xAxisRotation: MutableState<Boolean>,
    private val yAxisRotation: MutableState<Boolean>,
    private val fullXAxisRotation: MutableState<Boolean>,
    private val cubeFaceVisible: MutableState<Boolean>
) {
    /**
     * Updates the states over time; never returns normally.
     */
    suspend fun run() {
        // 1st step: wait and initialize
        delay(3000)
        leftSquareVisible.value = true
        rightSquareVisible.value = true

        delay(2000)
        topSquareVisible.value = true
        bottomSquareVisible.value = true
        frontCubeVisible.value = true
        currentStep.value = StepState.Step3D

        delay(1000)
        // 2nd step
        bottomSquareVisible.value = false
        rightSquareVisible.value = false

        delay(2000)
        // 3rd step: switch to flat
        currentStep.value = StepState.InitialStepFlat
        topSquareVisible.value = false

        delay(1000)
        // 4th step
        topSquareVisible.value = false

        delay(1000)
        // 5th step: starting
        xAxisRotation.value = true
        yAxisRotation.value = true

        // 6th step: repeat forever
        while (true) {
            // No wait right after the start, 1250 ms on later rounds
            val waitTime = if (yAxisRotation.value) 0L else 1250L
            delay(waitTime)

            // 7th step: half tilted
            currentStep.value = StepState.StepHalfTilted
            fullXAxisRotation.value = true
            cubeFaceVisible.value = false
            // Holds the half-tilted pose for 1 s, then shows the cube face 250 ms before going
            // flat.
            delay(1000)

            // 8th step: flat at the end
            cubeFaceVisible.value = true
            delay(250)
            currentStep.value = StepState.EndStepFlat
            fullXAxisRotation.value = false
            // yAxisRotation is set only once, before the loop, so clearing it here gives every
            // later round the 1250 ms wait; a later round lasts 1250 + 1000 + 250 = 2500 ms.
            yAxisRotation.value = false
        }
    }
}
