package app.product.ui

import androidx.compose.runtime.ProduceStateScope

public final class CacheResultCoroutine(
    public val resultState: ProduceStateScope<CacheResult>,
    public val owner: ProductStateHolder
) {
    /**
     * Same lookup as the kind 0 coroutine but builds the kind 1 route.
     */
    public suspend fun run(pair: Pair<ImagePositionData, ImagePositionData>) {
        val from = pair.first
        val to = pair.second
        val key = CacheKey(
            from = from,
            to = to,
            kind = 1,
        )
        // Shares the cache with the kind 0 lookup; the kind in the key keeps their shapes apart.
        val result = ProductStateHolder.cache.computeIfAbsent(key, RouteShapeBuilder(owner, from, to, 1))
        resultState.value = result
    }
}
