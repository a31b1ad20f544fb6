/*
 * Forwards a loaded map style to one of four receivers, chosen by kind, with target holding the
 * receiver. The receivers are an optional callback, MapController.c, MapboxMap.f and an rc.o_2
 * callback. A target of the wrong type throws ClassCastException when the style loads.
 */
package app.animal

import com.mapbox.maps.MapController
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style

class StyleLoadedListener(val target: Any?, val kind: Int) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as ((Style) -> Unit)?
                callback?.invoke(style)
            }
            1 -> MapController.c(target as MapController, style)
            2 -> MapboxMap.f(target as MapboxMap, style)
            else -> {
                val callback = target as rc.o_2
                callback.invoke(style)
            }
        }
    }
}
