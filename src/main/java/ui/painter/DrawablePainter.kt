/*
 * Adapts an Android Drawable to a Compose Painter: intrinsic size comes from the drawable, and
 * alpha, color filter and layout direction are pushed onto it. Each draw stretches the drawable
 * over the draw area. While remembered it attaches an invalidation callback and starts any
 * animation; forgetting or abandoning stops the animation, hides the drawable and detaches the
 * callback.
 */
package ui.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt
import y0.P_2

class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {
    /**
     * A negative intrinsic width or height means the drawable has no natural size, so
     * Size.Unspecified is reported.
     */
    private val drawableIntrinsicSize by mutableStateOf(
        drawable.run {
            if (intrinsicWidth >= 0 && intrinsicHeight >= 0) Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
            else Size.Unspecified
        },
        P_2.f
    )

    // Redraw counter, bumped whenever the drawable asks to be invalidated
    private var alpha by mutableStateOf(0, P_2.f)
    /**
     * Created only on first use; scheduled animation frames are posted to the main looper at the
     * uptime the drawable gives.
     */
    private val invalidateCallback: Drawable.Callback by lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                alpha++
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
                MainHandlerFactory.mainHandler.postAtTime(what, time)
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                MainHandlerFactory.mainHandler.removeCallbacks(what)
            }
        }
    }
    /**
     * Bounds start at the intrinsic size; every draw later replaces them with the draw area.
     */
    init {
        drawable.run {
            if (intrinsicWidth >= 0 && intrinsicHeight >= 0) setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }
    override val intrinsicSize: Size get() = drawableIntrinsicSize
    override fun onRemembered() {
        drawable.run {
            // The callback is set before the animation starts, so its invalidations already bump
            // the redraw counter.
            callback = invalidateCallback
            setVisible(true, true)
            (this as? Animatable)?.start()
        }
    }
    /**
     * Stops the animation first, then hides the drawable and clears the callback so later
     * invalidations no longer reach this painter.
     */
    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.run {
            setVisible(false, false)
            callback = null
        }
    }
    override fun onAbandoned() = onForgotten()
    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to the drawable's 0..255 alpha, e.g. 0.5 gives 127.5, rounded to 128;
        // out-of-range input is clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }
    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }
    /**
     * Compose directions become View constants 0 (LTR) and 1 (RTL); the drawable's Boolean result
     * is returned to Compose as-is.
     */
    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean = drawable.setLayoutDirection(
        when (layoutDirection) { LayoutDirection.Ltr -> 0; LayoutDirection.Rtl -> 1 }
    )
    // Reading the redraw counter here makes drawable invalidations trigger a new draw
    override fun DrawScope.onDraw() {
        // Size is rounded to whole pixels, e.g. 100.6 × 50.4 gives bounds 101 × 50.
        drawDrawable(canvas = drawContext.canvas, alpha = alpha, width = size.width.roundToInt(), height = size.height.roundToInt())
    }
    private fun drawDrawable(canvas: Canvas, alpha: Int, width: Int, height: Int) = drawable.run {
        setBounds(0, 0, width, height)
        // Restoring in finally undoes canvas changes even when draw throws.
        try { canvas.save(); draw(canvas.nativeCanvas) } finally { canvas.restore() }
    }
}
