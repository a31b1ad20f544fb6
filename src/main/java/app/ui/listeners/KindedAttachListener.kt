/*
 * Attach-state listener whose kind selects the work done on attach and detach. On attach it
 * registers accessibility and content-capture hooks, or forwards to a lifecycle tracker. On detach
 * it undoes those hooks, disposes a composition, cancels a task, drops popup layout listeners, or
 * moves a lifecycle back to CREATED. Kinds 2 to 5 do nothing on attach, and kinds 3 to 5 remove
 * themselves from the view when it detaches.
 */
package app.ui.listeners

import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession

import androidx.lifecycle.Lifecycle

import accessibility.TouchExplorationWrapper
import capture.ContentCaptureImportance
import capture.ContentCaptureSessions
import coroutines.CancellableTask
import menu.CascadingPopup
import menu.StandardPopup
import owners.ViewLifecycleTracker
import sequences.SequenceBuilders
import ui.AccessibilityBridge
import ui.CompositionView
import viewtree.ParentStep
import wrappers.KindedHolder

// Each kind expects its own target type.
class KindedAttachListener(private val target: Any, private val kind: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        val target = this.target
        when (this.kind) {
            0 -> {
                val host = target as TouchExplorationHost
                if (host.touchExplorationListener != null) {
                    val accessibilityManager = host.accessibilityManager
                    if (accessibilityManager != null) {
                        // Registration happens only when a listener and a manager exist and the
                        // host is still attached.
                        if (host.isAttachedToWindow()) {
                            // Registers a new wrapper around the listener; detach builds another
                            // fresh wrapper around the same listener to remove it.
                            accessibilityManager.addTouchExplorationStateChangeListener(
                                TouchExplorationWrapper(host.touchExplorationListener)
                            )
                        }
                    }
                }
            }

            1 -> {
                val bridge = target as AccessibilityBridge
                val accessibilityManager2 = bridge.accessibilityManager
                accessibilityManager2.addAccessibilityStateChangeListener(bridge.accessibilityStateListener)
                accessibilityManager2.addTouchExplorationStateChangeListener(bridge.touchExplorationListener)
                // The importance call runs only on API 30 and above, while the session lookup
                // below runs on every version.
                if (Build.VERSION.SDK_INT >= 30) {
                    ContentCaptureImportance.apply(view, 1)
                }
                val contentCaptureSession: ContentCaptureSession? = ContentCaptureSessions.from(view)
                // contentCapture stays null when the view has no session, and detach clears it
                // again.
                bridge.contentCapture = contentCaptureSession?.let { KindedHolder(25, it, view) }
            }

            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {}
            else -> {
                val tracker = target as ViewLifecycleTracker
                // Any kind above 5 hands the attach to the tracker.
                tracker.onAttached(view)
            }
        }
    }

    private fun onAttachedPrepare(view: View) {
        Unit
    }

    private fun onAttachedFinish(view: View) {
        Unit
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (this.kind) {
            0 -> {
                val host = this.target as TouchExplorationHost
                val callback = host.touchExplorationListener
                if (callback != null) {
                    val accessibilityManager = host.accessibilityManager
                    accessibilityManager?.removeTouchExplorationStateChangeListener(
                        TouchExplorationWrapper(callback)
                    )
                }
            }

            1 -> {
                val bridge = this.target as AccessibilityBridge
                val handler = bridge.handler
                // Pending syncRunnable posts are dropped before the listeners are removed, so no
                // queued sync runs after detach.
                handler.removeCallbacks(bridge.syncRunnable)
                val accessibilityManager2 = bridge.accessibilityManager
                accessibilityManager2.removeAccessibilityStateChangeListener(bridge.accessibilityStateListener)
                accessibilityManager2.removeTouchExplorationStateChangeListener(bridge.touchExplorationListener)
                bridge.contentCapture = null
            }

            2 -> {
                val compositionView = this.target as CompositionView
                // Disposal is skipped when an ancestor view is flagged true as a pooling container.
                var hasMenuItemView = false
                val parent = compositionView.getParent()
                val sequence = SequenceBuilders.generate(ParentStep.instance, parent).iterator()

                while (sequence.hasNext()) {
                    val parent2 = sequence.next()
                    // Parents that are not Views are stepped over, and the walk continues upward.
                    if (parent2 !is View) {
                        continue
                    }

                    val view2 = parent2 as View
                    val tag = view2.getTag(R.id.is_pooling_container)
                    val tagValue = tag as? Boolean
                    // A false tag does not end the walk; only a true tag stops it. For example,
                    // ancestors tagged false and then true still skip disposal.
                    if (tagValue != null) {
                        hasMenuItemView = tagValue
                    }
                    if (hasMenuItemView) {
                        hasMenuItemView = true
                        break
                    }
                }

                if (!hasMenuItemView) {
                    compositionView.disposeComposition()
                }
            }

            3 -> {
                // The listener is removed before cancelling, so it acts on the first detach only.
                view.removeOnAttachStateChangeListener(this)
                val owner = this.target as CancellableTask
                owner.cancel(null)
            }

            4 -> {
                val popup = this.target as CascadingPopup
                val viewTreeObserver = popup.treeObserver
                if (viewTreeObserver != null) {
                    // A ViewTreeObserver that is no longer alive cannot be used, so it is replaced
                    // with the view's current observer before the layout listener is removed.
                    if (!viewTreeObserver.isAlive) {
                        popup.treeObserver = view.getViewTreeObserver()
                    }
                    popup.treeObserver?.removeGlobalOnLayoutListener(popup.layoutListener)
                }
                // The listener detaches itself even when treeObserver was null and nothing was
                // removed.
                view.removeOnAttachStateChangeListener(this)
            }

            5 -> {
                val popup = this.target as StandardPopup
                val viewTreeObserver2 = popup.treeObserver
                if (viewTreeObserver2 != null) {
                    if (!viewTreeObserver2.isAlive) {
                        popup.treeObserver = view.getViewTreeObserver()
                    }
                    popup.treeObserver?.removeGlobalOnLayoutListener(popup.layoutListener)
                }
                view.removeOnAttachStateChangeListener(this)
            }

            else -> {
                val tracker = this.target as ViewLifecycleTracker
                // Only the first detach after an attach acts, and clearing attached makes repeat
                // calls do nothing.
                if (tracker.attached) {
                    tracker.attached = false
                    // Throws IllegalStateException when parentOwner is null.
                    val lifecycleOwner = tracker.parentOwner ?: throw IllegalStateException("Required value was null.")
                    // The registry drops to CREATED only while the parent is CREATED, STARTED or
                    // RESUMED. A parent that is DESTROYED or INITIALIZED leaves the registry as it
                    // is.
                    if (lifecycleOwner.lifecycle.currentState.compareTo(
                            Lifecycle.State.CREATED) >= 0
                    ) {
                        tracker.registry.moveToState(Lifecycle.State.CREATED)
                    }
                }
            }

        }
    }

    private fun onDetachedPrepare(view: View) {
        Unit
    }

    private fun onDetachedFinish(view: View) {
        Unit
    }
}
