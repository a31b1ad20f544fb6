/*
 * Runs CarouselLoopCoroutine under virtual time to check that the first slot wraps from the last
 * image back to the first.
 */
package app.animal3

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

class CarouselLoopCoroutineTest {

    @Test
    fun wrapsToTheFirstImageAfterTheLast() = runTest {
        val first = mutableIntStateOf(10)
        val second = mutableIntStateOf(20)
        val carousel = CarouselLoopCoroutine(listOf(10, 20, 30, 40), first, second, mutableStateOf(false))

        val job = launch { with(carousel) { loop() } }
        // Steps at 0, 200 and 400 ms: first moves to 30, second to 40, then first wraps.
        advanceTimeBy(400)
        // Runs the step due exactly at 400 ms, which advanceTimeBy leaves pending.
        runCurrent()
        job.cancel()

        assertEquals(10, first.intValue)
        assertEquals(40, second.intValue)
    }
}
