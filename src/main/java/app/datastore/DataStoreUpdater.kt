/*
 * Emits the store's current value to a collector, then forwards later values from the owner's
 * cache until a cancelled state appears. The first state is read on the context the owner's
 * context provider supplies. A value result is emitted directly, a cancelled result ends quietly,
 * and failure or corrupted results throw. Later cached states go through the same mapping.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

class DataStoreUpdater<T : Any>(
    private val owner: StoreHolder<T>,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Only the read runs on the provider's context; withContext resumes on the caller's
        // context before emitting.
        val result = withContext(owner.contextProvider.context()) {
            owner.readState()
        }
        // A result of any other type emits nothing here but still continues to the cached flow.
        when (result) {
            is ValueResult -> collector.emit(result.value)
            is CancelledResult -> return
            is FailureResult -> throw result.value
            is CorruptedResult -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            else -> {}
        }
        // Follows the cached states, skipping the one already emitted above.
        collector.emitAll(
            owner.cache.flow
                .takeWhile { it !is CancelledResult }
                .dropWhile { it == result }
                .map {
                    // takeWhile stops the flow at the first cancelled state, so this map sees
                    // value, failure and corrupted states plus anything else, which must be a
                    // ValueResult or the cast throws.
                    when (it) {
                        is FailureResult -> throw it.value
                        is CorruptedResult -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        else -> (it as ValueResult).value
                    }
                }
        )
    }
}
