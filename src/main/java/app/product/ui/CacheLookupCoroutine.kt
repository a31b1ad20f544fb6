/*
 * Resolves a from/to position pair to its kind 0 route shape and publishes that shape as the
 * produce-state value.
 */
package app.product.ui

import androidx.compose.runtime.ProduceStateScope

public final class CacheLookupCoroutine(
    public val resultState: ProduceStateScope<CacheResult>,
    public val owner: ProductStateHolder
) {
    public suspend fun run(pair: Pair<ImagePositionData, ImagePositionData>) {
        val from = pair.first
        val to = pair.second
        val key = CacheKey(
            from = from,
            to = to,
        )
        // The builder runs only on a cache miss; the key's default kind is 0, which matches the
        // builder's kind.
        val result = ProductStateHolder.cache.computeIfAbsent(key, RouteShapeBuilder(owner, from, to, 0))
        resultState.value = result
    }
}
