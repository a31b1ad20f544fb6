/*
 * Tracks annotations through weak references and, on clear, strips each live one of its map style
 * layers and sources, its cancelables, its annotation maps and its listener lists. It then empties
 * its own list. attach stores the annotation context, initialize and onStyleLoaded do nothing, and
 * onSizeChanged only reads each reference. Layers and sources are removed only when the style
 * reports that they exist.
 */
package map

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.Style
import delegates.AnnotationContext
import plugin.Initializable
import plugin.SizeChangeListener
import plugin.StyleListener
import java.lang.ref.WeakReference

/**
 * Keeps weak references to registered annotations and removes their style
 * layers, sources and listeners when cleared.
 */
internal class MapLayerRegistry :
    StyleListener, Initializable, SizeChangeListener {

    private var mapHolder: AnnotationContext? = null
    /**
     * Weak references keep the registry from holding annotations alive; an entry whose get()
     * returns null has been collected and is skipped.
     */
    private val listeners = ArrayList<WeakReference<AnnotationEntry>>()

    override fun attach(annotationContext: AnnotationContext) {
        mapHolder = annotationContext
    }

    override fun clear() {
        listeners.forEach { weakRef ->
            weakRef.get()?.let { entry ->
                val annotation = entry as BaseAnnotation
                val style: MapboxStyleManager = annotation.mapContext.mapboxMap as MapboxMap
                for (layerId in annotation.layerIds) {
                    // Checking existence first skips ids that were already removed or never added.
                    if (style.styleLayerExists(layerId)) {
                        style.removeStyleLayer(layerId)
                    }
                }
                for (sourceId in annotation.sourceIds) {
                    if (style.styleSourceExists(sourceId)) {
                        style.removeStyleSource(sourceId)
                    }
                }
                val cancelables = annotation.cancelables
                // Every cancelable is cancelled before the list is emptied, so clearing it does
                // not drop anything still running.
                for (cancelable in cancelables) {
                    cancelable.cancel()
                }
                cancelables.clear()
                annotation.annotations.clear()
                annotation.dragAnnotations.clear()
                annotation.clickListeners.clear()
                annotation.longClickListeners.clear()
                annotation.dragListeners.clear()
                annotation.interactionListeners.clear()
            }
        }
        // Emptying the list afterwards means a second clear finds nothing to remove.
        listeners.clear()
    }

    override fun initialize() {
        // nothing to setup here
    }

    override fun onStyleLoaded(style: Style) {
    }

    override fun onSizeChanged(width: Int, height: Int) {
        // Each reference is read, but nothing changes on a resize.
        listeners.forEach { weakRef ->
            // no per-annotation work on size changes
            weakRef.get()
        }
    }
}
