/*
 * Global-layout listener tied to one Activity; on every layout pass it builds a new AnimalDetails
 * task from itself and the value 5 and runs it on the main thread.
 */
package app.ui.layout;

import app.ui.util.AnimalDetails;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final HashMap instances = new HashMap<>();

    public final AtomicBoolean  posted      = new AtomicBoolean(false);

    /**
     * A weak reference, so a registered listener does not by itself keep the Activity from being
     * garbage collected.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Bound to the main looper, so posted tasks run on the main thread.
     */
    public final Handler mainHandler;

    public ActivityLayoutListener(Activity host) {
        this.activityRef = new WeakReference<>(host);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
    // Runs the layout task on the main thread, posting it there when called from another thread.
    @Override
    public final void onGlobalLayout() {
        AnimalDetails task = new AnimalDetails(this, 5);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
