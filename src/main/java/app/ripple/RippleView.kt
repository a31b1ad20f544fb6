package app.ripple

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AnimationUtils
import app.inapp.view.LogMessageLambda

/** A zero-sized [View] that shows a [RippleBackground] as its background. */
class RippleView(context: Context) : View(context) {

    var drawable: RippleBackground? = null

    var pressed: Boolean? = null

    // Time of the last ripple state change.
    var lastUpdateTime: Long? = null
    var exitRunnable: Runnable? = null

    var onInvalidate: LogMessageLambda? = null

    private fun setRippleState(pressed: Boolean) {
        val now = AnimationUtils.currentAnimationTimeMillis()

        // Cancels any outstanding "exit" operation, running it immediately.
        exitRunnable?.let { exit ->
            removeCallbacks(exit)
            // Running the pending exit first clears the state before the new one is set, so an old
            // exit can't later wipe a newer press.
            exit.run()
        }

        // An exit that comes less than 5 ms after the last state change is delayed.
        val timeFromEnter = now - (lastUpdateTime ?: 0L)
        // With no earlier change, lastUpdateTime counts as 0, so the gap is large and nothing is
        // delayed. A release 3 ms after a press waits 50 ms, so the pressed state gets time to
        // show.
        if (!pressed && timeFromEnter < 5) {
            val exit = Runnable {
                drawable?.setState(noStates)
                exitRunnable = null
            }
            exitRunnable = exit
            postDelayed(exit, 50)
        } else {
            val newState = if (pressed) {
                pressedEnabledStates
            } else {
                noStates
            }
            drawable?.setState(newState)
        }

        // Recorded for presses and releases alike; a release is measured against the latest change
        // of either kind.
        lastUpdateTime = now
    }

    fun showRipple(
        origin: g0.n_2,
        pressed: Boolean,
        rippleSize: Long,
        layer: Int,
        rippleColor: Long,
        rippleAlpha: Float,
        onInvalidate: LogMessageLambda
    ) {
        // RippleBackground takes the pressed flag when it is built, so a change of flag needs a
        // new drawable; otherwise the old one is kept.
        if (drawable == null || this.pressed != pressed) {
            val rb = RippleBackground(pressed)
            background = rb

            drawable = rb
            this.pressed = pressed
        }

        val drawable = drawable!!

        this.onInvalidate = onInvalidate

        // Bounds are set before the hotspot, so the unpressed branch centers on the new bounds.
        updateRippleBounds(rippleSize, layer, rippleColor, rippleAlpha)

        if (pressed) {
            // Moves the ripple hotspot to the press position.
            drawable.setHotspot(
                P0.c_2.d(origin.a),
                P0.c_2.e(origin.a)
            )
        } else {
            // Centers the hotspot in the drawable's bounds.
            drawable.setHotspot(
                drawable.bounds.centerX().toFloat(),
                drawable.bounds.centerY().toFloat()
            )
        }

        // Switch the drawable to the pressed state.
        setRippleState(true)
    }

    fun endRipple() {
        // Cleared first, so redraw requests from the drawable while it ends are dropped.
        onInvalidate = null
        if (exitRunnable != null) {
            removeCallbacks(exitRunnable)
            exitRunnable!!.run()
        } else {
            drawable?.setState(noStates)
        }

        val drawable = drawable ?: return
        drawable.setVisible(false, false)

        unscheduleDrawable(drawable)
    }

    fun release() {
        setRippleState(false)
    }

    fun updateRippleBounds(size: Long, layer: Int, rawColor: Long, alpha: Float) {
        val drawable = drawable ?: return

        // Set the layer on the drawable when it changed.
        if (drawable.layer == null || drawable.layer != layer) {
            drawable.layer = layer
            RippleLayerHelper.setLayer(drawable, layer)
        }

        // Set the color on the drawable when it changed.
        val color = Q0.r_2.b(a.a_2.r(alpha, 1f), rawColor)
        val currentColor = drawable.color
        if (currentColor == null || !Q0.r_2.c(currentColor.a, color)) {
            drawable.color = Q0.r_2(color)
            drawable.setColor(ColorStateList.valueOf(Q0.n_2.C(color)))
        }

        // Set the bounds to drawable.
        val rect = Rect(0, 0, Fg.b_2.N(P0.f_2.e(size)), Fg.b_2.N(P0.f_2.c(size)))
        this.setLeft(rect.left)
        this.setTop(rect.top)
        this.setRight(rect.right)
        this.setBottom(rect.bottom)
        drawable.bounds = rect
    }

    // View overrides:

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    /**
     * Does not call super: drawable redraws only reach onInvalidate, and are ignored while it is
     * null.
     */
    override fun invalidateDrawable(drawable: Drawable) {
        onInvalidate?.invoke()
    }

    /**
     * Left empty so the view's own state never overwrites the states set in setRippleState.
     */
    override fun refreshDrawableState() {}

    companion object {
        @JvmField
        val pressedEnabledStates = intArrayOf(
            android.R.attr.state_pressed,
            android.R.attr.state_enabled
        )

        @JvmField
        val noStates = intArrayOf()
    }
}
