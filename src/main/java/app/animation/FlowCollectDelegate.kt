/*
 * Adapts one upstream flow into a Flow<Any?> whose collect behaviour is picked by caseIndex, each
 * case pairing the downstream collector p1 with the stored collector object. The stored object is
 * cast to a case-specific type on every collect, so a caseIndex paired with the wrong collector
 * type fails at that cast rather than at construction. Every case except 1 collects the upstream
 * through a wrapping collector.
 */
package app.animation

import app.flow.ReferenceCollector
import app.handler.EmissionHandler
import app.layout.ComposeBlock3
import app.layout.FlowCollectorSink
import app.notify.UserSession
import app.tracking.TrackedAnimalsList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectDelegate(private val upstream: Flow<*>, private val collector: Any?, private val caseIndex: Int) : Flow<Any?> {
    /**
     * Secondary constructor fixes caseIndex to 3, the predicate-driven case with abort handling.
     */
    constructor(upstream: di.c0_2<*>, collector: suspend (Any?) -> Boolean) : this(upstream, collector, 3)

    override suspend fun collect(p1: FlowCollector<Any?>) {
        when (this.caseIndex) { 0 -> {
            val collector = FlowCollectorSink(1, p1, this.collector as TrackedAnimalsList)
            this.upstream.collect(collector)
        }
        1 -> {
            val k = di.g0_2.h(this.upstream, p1)
            // Case 1 never collects upstream here; a null result from di.g0_2.h skips the
            // ComposeBlock3 call.
            if (k != null) {
                (this.collector as ComposeBlock3).invoke(p1, k)
            }
        }
        2 -> {
            // A fresh ObjectRef is made per collect call, so separate collections never share that
            // holder.
            val collector = ReferenceCollector(Ref.ObjectRef<Any?>(), p1, this.collector as di.p0_2)
            this.upstream.collect(collector)
        }
        3 -> {
            @Suppress("UNCHECKED_CAST")
            val collector = di.G_2(this.collector as suspend (Any?) -> Boolean, p1)
            try {
                this.upstream.collect(collector)
            } catch (abort: ei.a_2) {
                // only swallow the abort raised by this collector
                if (abort.a !== collector) {
                    throw abort
                }
            }
        }
        4 -> {
            val collector = FlowCollectorSink(8, p1, this.collector as UserSession)
            this.upstream.collect(collector)
        }
        else -> {
            val collector = FlowCollectorSink(11, p1, this.collector as EmissionHandler)
            this.upstream.collect(collector)
        } }
    }
}
