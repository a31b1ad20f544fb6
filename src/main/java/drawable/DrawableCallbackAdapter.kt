/*
 * Routes Drawable callbacks by kind. Kind 0 calls run() on the target when invalidated and ignores
 * scheduling. Kind 1 forwards each callback to the target's matching self method. Any other kind
 * updates the target's state and schedules through a Handler obtained from a shared lazy value.
 */
package drawable

import android.graphics.drawable.Drawable
import android.os.Handler

// One callback type serving three targets, selected by kind.
class DrawableCallbackAdapter(val target: Any, val kind: Int) : Drawable.Callback {
    override fun invalidateDrawable(drawable: Drawable) {
        when (kind) {
            0 -> (target as G4.b_2).run()
            1 -> (target as s4.e_2).invalidateSelf()
            else -> {
                val state = (target as s8.a_2)
                // Bumping the counter on every invalidation gives readers of f a new value even
                // when the size is unchanged.
                val currentVersion: Int = state.f.value
                state.f.value = currentVersion + 1
                s8.c_2.a
                // A negative intrinsic dimension, which Drawable reports when it has no intrinsic
                // size, selects P0.f_2.c instead of a packed width and height.
                val intrinsicSize = state.e.run {
                    if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
                        z4.q_2.m(
                            intrinsicWidth,
                            intrinsicHeight,
                        )
                    } else {
                        P0.f_2.c
                    }
                }
                state.w.value = P0.f_2(
                    intrinsicSize,
                )
            }
        }
    }

    override fun scheduleDrawable(
        drawable: Drawable,
        what: Runnable,
        time: Long,
    ) {
        // Runnables are posted for the given uptime-based time; unscheduleDrawable removes them
        // through the same shared Handler, so the two must keep using one source.
        when (kind) {
            0 -> Unit
            1 -> (target as s4.e_2).scheduleSelf(
                what,
                time,
            )
            else -> ((s8.c_2.a as Lazy<*>).value as Handler).postAtTime(
                what,
                time,
            )
        }
    }

    override fun unscheduleDrawable(
        drawable: Drawable,
        what: Runnable,
    ) {
        when (kind) {
            0 -> Unit
            1 -> (target as s4.e_2).unscheduleSelf(what)
            else -> ((s8.c_2.a as Lazy<*>).value as Handler).removeCallbacks(what)
        }
    }
}
