/*
 * Acts as a flow collector with three behaviours picked by kind: it can pass a number reduced
 * modulo index to a callback, wrap each value with the index for a downstream collector, or send
 * it as an IndexedValue on a channel.
 */
package app.product.ui

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

internal class TransformCollector(
    private val target: Any?,
    private val index: Int,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Here the index field holds count, so with a count of 5 an emitted 12 reaches onIndex as 2; a
     * count of 0 suppresses the call and so avoids a division by zero.
     */
    constructor(count: Int, onIndex: (Int) -> Unit) : this(onIndex, count, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                val intValue = (value as Number).toInt()
                if (index != 0) {
                    (target as (Int) -> Any?).invoke(intValue % index)
                }
            }
            1 -> {
                (target as FlowCollector<Z3.z_2>).emit(Z3.z_2(index, value as Z3.j1_2))
            }
            else -> {
                (target as SendChannel<IndexedValue<Any?>>).send(IndexedValue(index, value))
                // Yields after each send so other coroutines can run between values.
                yield()
            }
        }
    }
}
