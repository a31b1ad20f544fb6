/*
 * Pairs the latest values of two size flows and hands each pair to a CacheLoader, which fetches
 * the path from the shared cache or adds it.
 */
package app.product.ui

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class SecondFlowCollector(
    private val primaryFlow: Flow<ElementSize>,
    private val secondaryFlow: Flow<ElementSize>,
    private val holder: ProductStateHolder
) : suspend (ProduceStateScope<PathData>) -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<PathData>) {

        // The secondary flow's size comes first, so it becomes the first part of the cache key.
        combine(secondaryFlow, primaryFlow) { first, second -> first to second }
            .collectLatest(
                CacheLoader(
                    scope,
                    holder
                )
            )
    }
}
