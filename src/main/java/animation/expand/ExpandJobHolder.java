package animation.expand;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the running expand job together with a mutex that guards it.
 */
public final class ExpandJobHolder {

    /** Current running expand job reference */
    public final AtomicReference pendingJob = new AtomicReference(null);

    /** Mutex for ensuring single expand action at a time */
    public final ji.d_2 lock = ji.e_2.a();
}
