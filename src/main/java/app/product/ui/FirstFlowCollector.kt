/*
 * Pairs the latest values of two size flows and hands each pair to a ComputeFunction bound to the
 * produceState scope and holder.
 */
package app.product.ui

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class FirstFlowCollector(
    private val primaryFlow: Flow<ElementSize>,
    private val secondaryFlow: Flow<ElementSize>,
    private val holder: ProductStateHolder
) : suspend (ProduceStateScope<PathData>) -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<PathData>) {

        // The secondary flow supplies the pair's first element. combine waits until both flows
        // have emitted once, and collectLatest cancels work on an older pair when a newer one
        // arrives.
        combine(secondaryFlow, primaryFlow) { first, second -> first to second }
            .collectLatest(
                ComputeFunction(
                    scope,
                    holder
                )
            )
    }
}
