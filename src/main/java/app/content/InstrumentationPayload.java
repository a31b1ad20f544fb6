/*
 * Tracked event named "instrumentation" that carries one InstrumentationData object for readers of
 * the event.
 */
package app.content;

import app.fields.TrackedEvent;

public final class InstrumentationPayload extends TrackedEvent {
    public final InstrumentationData instrumentationData;

    public InstrumentationPayload(InstrumentationData instrumentationData) {
        super("instrumentation", 1);
        this.instrumentationData = instrumentationData;
    }
}
