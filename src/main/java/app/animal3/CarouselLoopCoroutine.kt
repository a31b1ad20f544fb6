package app.animal3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class CarouselLoopCoroutine(
    private val images: List<Int>,
    private val firstImageId: MutableIntState,
    private val secondImageId: MutableIntState,
    private val flipState: MutableState<Boolean>,
) {
    /**
     * Runs until the scope is cancelled, advancing one image and toggling the flip every 200 ms.
     */
    suspend fun CoroutineScope.loop() {
        while (isActive) {
            val firstIndex = images.indexOf(firstImageId.intValue)
            val secondIndex = images.indexOf(secondImageId.intValue)

            // Move the image that is directly behind the other two places ahead.
            if (firstIndex < secondIndex && secondIndex - firstIndex < 2) {
                // Past the end of the list this wraps around to the first image.
                firstImageId.intValue = images.getOrNull(firstIndex + 2) ?: images.first()
            } else {
                // An image id missing from the list gives index -1 here, so it lands on the image
                // at index 1.
                secondImageId.intValue = images.getOrNull(secondIndex + 2) ?: images[1]
            }

            flipState.value = !flipState.value
            delay(200)
        }
    }
}
