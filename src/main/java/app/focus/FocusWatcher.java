/*
 * Each focus change builds one A4.d_2 task per non-null view, the old focus first, each created
 * with 16 and this watcher. A task runs at once when the callback arrives on the main thread.
 * Otherwise it is posted to the main-looper handler, where it runs later, in posting order.
 */
package app.focus;

import A4.d_2;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Listens for global focus changes and processes the view that lost focus
 * and the view that gained it on the main thread.
 */
public final class FocusWatcher implements ViewTreeObserver.OnGlobalFocusChangeListener
{
    public static final HashMap cache = new HashMap<>();
    public final AtomicBoolean attached;
    public final WeakReference< Activity > activityRef;
    public final LinkedHashSet pendingViews = new LinkedHashSet<>();
    /**
     * Bound to the main looper, so posted tasks run on the main thread.
     */
    public final android.os.Handler handler = new android.os.Handler( android.os.Looper.getMainLooper() );

    public FocusWatcher( final Activity activity )
    {
        // A WeakReference, so the watcher does not by itself keep the activity reachable.
        this.activityRef = new WeakReference<>( activity );
        this.attached = new AtomicBoolean( false );
    }

    @Override
    public void onGlobalFocusChanged( final View oldFocus, final View newFocus )
    {
        final android.os.Handler mainHandler = handler;

        if ( oldFocus != null )
        {
            // Run on the main thread
            final d_2 task =
                new d_2( 16, oldFocus, this );

            // The thread is compared with the main looper's thread; running inline keeps the
            // old-then-new order within one callback.
            if ( Thread.currentThread() == android.os.Looper.getMainLooper().getThread() )
            {
                task.run();
            }
            else
            {
                mainHandler.post( task );
            }
        }

        if ( newFocus != null )
        {
            final d_2 task =
                new d_2( 16, newFocus, this );

            if ( Thread.currentThread() == android.os.Looper.getMainLooper().getThread() )
            {
                task.run();
            }
            else
            {
                mainHandler.post( task );
            }
        }
    }
}
