/*
 * A plain holder whose three fields are set once, in the constructor; the static listeners set is
 * shared by all instances.
 */
package app.focus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds a title, a message and a list of items.
 */
public final class TrackingEvent
{
    public final String title;
    public final String message;
    public final List< String > items;

    public static final CopyOnWriteArraySet listeners =
        new CopyOnWriteArraySet<>();

    public TrackingEvent( final String title, final String message, final List< String > items )
    {
        this.title = title;
        this.message = message;
        // items is stored as given, so later changes made through the caller's list show through
        // this event.
        this.items = items;
    }
}
