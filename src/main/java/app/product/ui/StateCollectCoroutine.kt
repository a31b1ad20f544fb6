/*
 * Pairs the latest from and to positions and resolves each pair to a kind 0 route shape through
 * CacheLookupCoroutine; collectLatest cancels a lookup that newer positions supersede.
 */
package app.product.ui

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class StateCollectCoroutine(
    private val toPositions: Flow<ImagePositionData>,
    private val fromPositions: Flow<ImagePositionData>,
    private val owner: ProductStateHolder,
) {
    suspend fun run(result: ProduceStateScope<CacheResult>) {
        // Nothing is emitted until both flows have produced a value.
        combine(fromPositions, toPositions, ::Pair)
            .collectLatest(CacheLookupCoroutine(result, this.owner)::run)
    }
}
