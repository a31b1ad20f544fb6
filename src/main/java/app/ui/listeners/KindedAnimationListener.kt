/*
 * Animator listener shared by several owners, where kind decides the cast and the work done on
 * cancel, end and start. At end, any kind other than 0 to 4 clears a field on a
 * HideBottomViewOnScrollBehavior. Kinds without a case in cancel or start fall back to the
 * adapter's default. A target of the wrong type for its kind fails with ClassCastException.
 */
package app.ui.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import androidx.appcompat.widget.ActionBarOverlayLayout

import camera.AnimationHost
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.mapbox.maps.threading.AnimationThreadController
import graphics.AnimatedIcon
import tasks.KindedTask
import tint.TintHelper
import transition.AnimatedTransition
import widgets.InputIndeterminateHolder

import java.util.ArrayList

// Each kind expects its own target type.
class KindedAnimationListener(private val target: Any, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        // Kind 2 resets the same two overlay fields on cancel as on end, so a cancelled animation
        // leaves the layout as a finished one would.
        when (this.kind) {
            2 -> {
                val overlayLayout = this.target as ActionBarOverlayLayout
                overlayLayout.B0 = null
                overlayLayout.z = false
            }

            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (this.kind) {
            0 -> {
                val deviceIdHandler = this.target as DeviceIdHandler
                deviceIdHandler.onTransitionEnd()
                // The next animator starts only after the handler has reacted to the transition
                // end, which chains the two animations.
                deviceIdHandler.nextAnimator.start()
            }

            1 -> {
                val animationHost = this.target as AnimationHost
                // Posts task kind 28 to the main thread before the active animation is checked.
                AnimationThreadController.postOnMainThread(KindedTask(animationHost, 28))
                val animatorBridge = animationHost.activeAnimation
                // Clears activeAnimation only if it still refers to this animator set, so an end
                // event from an older animation does not drop a newer one.
                if (animatorBridge?.animatorSet === animation) {
                    animationHost.activeAnimation = null
                }
            }

            2 -> {
                val overlayLayout = this.target as ActionBarOverlayLayout
                overlayLayout.B0 = null
                overlayLayout.z = false
            }

            3 -> {
                val animatedTransition = this.target as AnimatedTransition
                animatedTransition.finish()
                // Detaches itself so the same animator does not call finish again on a later run.
                animation.removeListener(this)
            }

            4 -> {
                val icon = this.target as AnimatedIcon
                // Iterates over a copy of callbacks with its size read once, so a callback that
                // changes the original list does not disturb the loop.
                val surfaceSnapshot = ArrayList<Any?>(icon.callbacks)
                val size = surfaceSnapshot.size
                for (i in 0 until size) {
                    val tintList = (surfaceSnapshot[i] as InputIndeterminateHolder).owner.iconTint
                    // Holders whose owner has no tint leave the icon untouched.
                    if (tintList != null) {
                        TintHelper.applyTint(icon, tintList)
                    }
                }
            }

            else -> (this.target as HideBottomViewOnScrollBehavior).h = null
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (this.kind) {
            4 -> {
                val icon = this.target as AnimatedIcon
                // Uses the same copy-then-iterate pattern as at end, telling each holder that the
                // icon started.
                val surfaceSnapshot = ArrayList<Any?>(icon.callbacks)
                val size = surfaceSnapshot.size
                for (i in 0 until size) {
                    (surfaceSnapshot[i] as InputIndeterminateHolder).onStart(icon)
                }
            }

            else -> super.onAnimationStart(animation)
        }
    }
}
