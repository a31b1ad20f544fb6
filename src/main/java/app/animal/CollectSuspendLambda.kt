/*
 * Suspending function that ignores its scope argument and calls collect() on the held ExpandState.
 */
package app.animal

import animation.expand.ExpandState

class CollectSuspendLambda(
    private val flow: ExpandState
) : suspend (ai.C_2) -> Unit {
    override suspend fun invoke(scope: ai.C_2) {
        flow.collect()
    }
}
