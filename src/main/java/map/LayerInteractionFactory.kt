package map

import com.mapbox.maps.ClickInteraction
import com.mapbox.maps.DragInteraction
import com.mapbox.maps.InteractionContext
import com.mapbox.maps.LongClickInteraction
import com.mapbox.maps.interactions.FeaturesetFeature

/**
 * Helper object that is used to create click, drag and long-click interactions for specific layers.
 */
internal class LayerInteractionFactory(private val baseAnnotation: BaseAnnotation) {

    fun create(
        layer: String, hashed: Map<String, BaseAnnotationItem>
    ): Any {
        val onClick: (FeaturesetFeature, InteractionContext) -> Boolean =
            { featuresetFeature, _ ->
                // look up the annotation by the feature's id property
                val id = featuresetFeature.properties.optString(baseAnnotation.annotationIdKey(), "")
                // a matching annotation goes to the click listeners until one handles it
                val annotation = hashed[id]
                id != "" && annotation != null &&
                    baseAnnotation.clickListeners.any { it.onAnnotationClick(annotation) }
            }

        // Passing null as the filter applies the handler to every feature on the layer.
        return ClickInteraction.layer(layer, null, onClick)
    }

    fun createDrag(
        layer: String,
        hashed: Map<String, BaseAnnotationItem>
    ): Any {
        val onClick: (FeaturesetFeature, InteractionContext) -> Boolean =
            { feature, _ ->
                // look up the annotation by the feature's id property
                val featureId: String =
                    feature.properties.optString(baseAnnotation.annotationIdKey(), "")
                // a matching annotation starts a drag, which the drag listeners are told of
                val annotation = hashed[featureId]
                if (featureId != "" && annotation != null) {
                    baseAnnotation.dragListeners.forEach { it.onAnnotationDragStarted(annotation) }
                    true
                } else {
                    false
                }
            }
        // Drag progress and drag end do nothing for this layer.
        val onDrag: (InteractionContext) -> Unit =
            { _ ->
            }
        val onDragEnd: (InteractionContext) -> Unit =
            { _ ->
            }
        return DragInteraction.layer(layer, null, onClick, onDrag, onDragEnd)
    }

    fun createLongClick(
        layer: String, hashed: Map<String, BaseAnnotationItem>
    ): Any {
        val onLongClick: (FeaturesetFeature, InteractionContext) -> Boolean =
            { featuresetFeature, _ ->
                val id =
                    featuresetFeature.properties.optString(baseAnnotation.annotationIdKey(), "")
                // a matching annotation goes to the long-click listeners until one handles it
                val annotation = hashed[id]
                id != "" && annotation != null &&
                    baseAnnotation.longClickListeners.any { it.onAnnotationLongClick(annotation) }
            }
        return LongClickInteraction.layer(layer, null, onLongClick)
    }
}
