/*
 * Holds sizing inputs in untyped fields whose runtime types depend on which constructor ran.
 * measure() casts host to x_2 and meta to u_2, so it needs an instance from the first constructor.
 * The Context constructor stores a Context and an ActivityManager, and also sets payload from the
 * display metrics.
 */
package app.sizing

import Bd.A_2
import Bd.x_2
import Fe.g_2
import android.app.ActivityManager
import android.content.Context
import app.text.compose.f_2
import ye.o_2
import ye.u_2

class ViewSizer {

    val host: Any
    val meta: Any
    val payload: Any
    var animationScale = 1f

    constructor(
        sdkInstance: x_2,
        viewCreationMeta: u_2,
        payload: o_2,
        animationScale: Float
    ) {
        host = sdkInstance
        meta = viewCreationMeta
        this.payload = payload
        this.animationScale = animationScale
    }

    constructor(context: Context) {
        host = context
        meta = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        payload = fh.e_2(context.resources.displayMetrics)
        // Low-RAM devices get no scale at all
        animationScale = if ((meta as ActivityManager).isLowRamDevice) 0f else 1f
    }

    fun measure(placement: g_2): A_2 {
        val viewCreationMeta = meta as u_2
        val size = f_2.a0(host as x_2, viewCreationMeta.a, placement.c)
        // Available area minus the horizontal and vertical spacing
        val width = viewCreationMeta.a.b - size.a - size.b
        // For example, with a.b 1080 and size.a and size.b 24 each, width is 1032. With a.c 1920,
        // size.c and size.d 48 each and b 100, height is 1724.
        val height = viewCreationMeta.a.c - size.c - size.d - viewCreationMeta.b
        return A_2(width, height, 0)
    }
}
