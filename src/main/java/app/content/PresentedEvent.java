/*
 * Tracked event named "presented", reached through one shared static instance.
 */
package app.content;

import app.fields.TrackedEvent;

public final class PresentedEvent extends TrackedEvent {
    public static final PresentedEvent instance = new PresentedEvent("presented", 1);

    public PresentedEvent(String name, int marker) {
        super(name, marker);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PresentedEvent)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -749146020;
    }

    @Override
    public final String toString() {
        return "Presented";
    }
}
