package app.animal6;

import app.auth.phone.FlowCollectMapper;
import flow.FlowCollector;
import flow.FlowCollectorSink;
import flow.StateFlowAdapter;
import coroutines.Continuation2;
import intrinsics.CoroutineSingletons;

/**
 * Collects the wrapped flow through a {@link FlowCollectMapper}; the case index
 * selects the mapper's mode.
 */
public final class FlowCollectorSwitch implements FlowCollector {

    /**
     * Cases 0 to 5 use mapper modes 7, 16, 19, 20, 21 and 24; any other index uses 25.
     */
    public final int caseIndex;

    public final StateFlowAdapter flow;
    /**
     * @param stateFlow the flow to collect
     * @param caseIndex selects the mapper mode used for collecting
     */
    public FlowCollectorSwitch( StateFlowAdapter stateFlow, int caseIndex) {
        this.caseIndex = caseIndex;

        this.flow= stateFlow;

    }

    /**
     * Collects the wrapped flow into a mapper around the given collector.
     *
     * @param upstreamCollector the collector that receives the mapped values
     * @param continuation the continuation from the coroutine builder
     * @return always {@link CoroutineSingletons#COROUTINE_SUSPENDED}
     */
    @Override
    public Object emit(FlowCollectorSink upstreamCollector, Continuation2 continuation) {

        // Each case differs only in the mode value given to the mapper.
        switch (caseIndex) {
            case 0:
                FlowCollectMapper mapper0 = new FlowCollectMapper(upstreamCollector, 7);
                // The collect result is ignored; the value returned is always the suspended
                // marker.
                flow.collect(mapper0, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;

            case 1:
                FlowCollectMapper mapper1 = new FlowCollectMapper(upstreamCollector,16);
                flow.collect(mapper1, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;

            case 2:
                FlowCollectMapper mapper2 = new FlowCollectMapper(upstreamCollector, 19);
                flow.collect(mapper2, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;

            case 3:
                FlowCollectMapper mapper3 = new FlowCollectMapper( upstreamCollector,20);
                flow.collect(mapper3, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;

            case 4:
                FlowCollectMapper mapper4 = new FlowCollectMapper(upstreamCollector, 21);
                flow.collect(mapper4, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;

            case 5:
                FlowCollectMapper mapper5 = new FlowCollectMapper( upstreamCollector,24);
                flow.collect(mapper5, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;

            default:
                FlowCollectMapper mapper6 = new FlowCollectMapper(upstreamCollector, 25);
                flow.collect(mapper6, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
