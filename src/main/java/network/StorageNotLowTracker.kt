package network

import y4.p_2

/**
 * Holds the log tag for storage-not-low tracking.
 */
object StorageNotLowTracker {
    /**
     * The tag is built through p_2.f like the one in NetworkStateTracker.
     */
    @JvmField
    val TAG: String = p_2.f("StorageNotLowTracker")
}
