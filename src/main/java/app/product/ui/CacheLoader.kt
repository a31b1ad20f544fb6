/*
 * Publishes a path for each pair of sizes into a produceState scope, building it only on the first
 * request for that pair.
 */
package app.product.ui

import androidx.compose.runtime.ProduceStateScope

class CacheLoader(
    private val state: ProduceStateScope<PathData>,
    private val holder: ProductStateHolder
) : suspend (Pair<ElementSize, ElementSize>) -> Unit {

    override suspend fun invoke(pair: Pair<ElementSize, ElementSize>) {

        // Only a newly built entry uses this holder's density, so a cached entry keeps the density
        // of whichever holder built it.
        state.value = ProductStateHolder.cache.computeIfAbsent(
            CacheKey(pair.first, pair.second)
        ) { key ->
            PathData(
                holder.density, pair.first,
                pair.second
            )
        }

    }
}
