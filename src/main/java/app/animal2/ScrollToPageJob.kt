package app.animal2

import ai.C_2
import d0.g0_2
import i0.z_2

class ScrollToPageJob(
    private val pagerState: z_2,
    private val targetPage: Int,
    private val scrollOffset: Int?
) : suspend (C_2) -> Unit {
    override suspend fun invoke(scope: C_2) {
        // A null offset throws here; the item is scrolled so its start meets the negated offset.
        val offset = -scrollOffset!!
        val state = pagerState
        val density = state.h
        val animateScope = state.d
        // Animated scroll that brings the target item to the given offset.
        val block = k0.i_2(targetPage, density, animateScope, offset, null)
        (animateScope.a as z_2).d(g0_2.Default, block)
    }
}
