package app.worktimer;

import java.util.HashMap;

/**
 * Keeps the timers started for work items and stops them on request.
 */
public final class TimerTracker
{
    public static final String TAG = y4.p_2.f( "WorkTimer" );

    public final u1.a_2 runner;
    /** Keyed by {@link H4.j_2} — the work this timer is tracking. */
    public final HashMap< H4.j_2, TimerEntry > timers = new HashMap<>();
    public final HashMap< H4.j_2, Object > timeouts = new HashMap<>();
    public final Object lock = new Object();

    public TimerTracker( final u1.a_2 runner )
    {
        this.runner = runner;
    }

    public void stopTimer( final H4.j_2 id )
    {
        // Both maps change under one lock so a timer and its timeout are never seen half removed.
        synchronized( lock )
        {
            if( timers.remove( id ) != null )
            {
                y4.p_2.d().a( TAG, "Stopping timer for " + id );
                // The timeout is dropped only when a timer existed, so a stop for an unknown id
                // leaves the timeouts map untouched and logs nothing.
                timeouts.remove( id );
            }
        }
    }
}
