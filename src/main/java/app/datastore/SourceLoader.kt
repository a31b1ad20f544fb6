/*
 * Forwards every item of the owner's data flow into a producer scope. The owner's load runs in a
 * lazy job that starts when collection begins and is cancelled when collection ends, normally or
 * not.
 */
package app.datastore

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SourceLoader<T : Any>(
    private val owner: StoreHolder<T>,
) {
    suspend operator fun invoke(scope: ProducerScope<T>) {
        // The job is launched as a child of the producer scope, so cancelling the scope also
        // cancels the load.
        val initDataCopy = scope.launch(start = CoroutineStart.LAZY) {
            owner.load()
        }
        val flow = owner.dataFlow
        // The lazy job runs only while the flow is being collected.
        flow.onStart { initDataCopy.start() }
            .onCompletion { initDataCopy.cancel() }
            .collect { scope.send(it) }
    }
}
