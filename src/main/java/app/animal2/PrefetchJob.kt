/*
 * Scrolls the pager to startIndex when the species at that wrapped position differs by name from
 * currentPage. An empty list returns at once.
 */
package app.animal2

import Kg.H_2
import ai.C_2
import app.animal.SpeciesListState
import app.species.Species
import d0.g0_2
import i0.w_2
import i0.z_2

class PrefetchJob(
    private val pageState: SpeciesListState,
    private val startIndex: Int,
    private val currentPage: Species?,
    private val pagerState: z_2
) : suspend (C_2) -> Unit {
    override suspend fun invoke(scope: C_2) {
        val list = pageState.availableSpecies
        val size = list.size
        if (size <= 0) return
        // startIndex 12 with five species checks entry 2. A null currentPage compares against
        // null, so the scroll runs unless that name is also null.
        val pageIndex = startIndex % size
        if (list[pageIndex].name != currentPage?.name) {
            val listState = pagerState
            // Repeated so the position settles once the item has been measured.
            for (attempt in 0..4) {
                val itemOffset = H_2.j(listState.h(), startIndex)
                if (itemOffset != null) {
                    // The measured offset is negated; if it is unknown, 0 is used instead.
                    listState.d(g0_2.Default, w_2(listState, startIndex, -itemOffset, null))
                } else {
                    listState.d(g0_2.Default, w_2(listState, startIndex, 0, null))
                }
            }
        }
    }
}
