/*
 * Wraps an UpstreamFlow so that collecting it collects the upstream through a FlowCollectMapper
 * built around the downstream sink. switchId picks the mapper mode: 0 gives mode 2, 1 gives mode
 * 3, and any other value gives mode 6. The caller's continuation is passed straight through, so
 * whether collection suspends is up to the upstream.
 */
package app.animal;

import app.auth.phone.FlowCollectMapper;
import continuation.Continuation2;
import flows.Flow;
import flows.FlowCollectorSink;
import flows.UpstreamFlow;
import intrinsics.CoroutineSingletons;
import lang.Settings2;

public final class FlowTransform implements Flow {
    public final int switchId;
    public final UpstreamFlow flow;

    public FlowTransform(UpstreamFlow flow2, int i) {
        this.switchId = i;
        this.flow = flow2;
    }

    @Override
    public final Object collect(FlowCollectorSink flowCollectorSink, Continuation2 continuation2) {
        // Each variant wraps the downstream collector in a mapper of a different mode.
        switch (this.switchId) {
            case 0:
                Object b = this.flow.collect(new FlowCollectMapper(flowCollectorSink, 2), continuation2);
                // When the upstream returns the suspended marker, it is passed back unchanged. Any
                // other result is replaced by Settings2.INSTANCE, so the upstream's own return
                // value never reaches the caller.
                if (b != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Settings2.INSTANCE;
                }
                return b;
            case 1:
                Object b2 = this.flow.collect(new FlowCollectMapper(flowCollectorSink, 3), continuation2);
                if (b2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Settings2.INSTANCE;
                }
                return b2;
            default:
                Object b3 = this.flow.collect(new FlowCollectMapper(flowCollectorSink, 6), continuation2);
                if (b3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Settings2.INSTANCE;
                }
                return b3;
        }
    }
}
