package map

import sources.GeoJsonSourceBuilder
import text.AxisSetting

/**
 * Source setup blocks that leave the builder's defaults in place.
 */
internal val defaultGeoJsonSource: GeoJsonSourceBuilder.() -> Unit = {}

/**
 * Like the default source block, this one sets nothing on the builder.
 */
internal val defaultDragGeoJsonSource: GeoJsonSourceBuilder.() -> Unit = {}

/**
 * Formats a setting as its quoted name followed by its value.
 */
internal val formatAxisSetting: (AxisSetting) -> Any = { setting ->
    "'" + setting.name() + "' " + setting.value.toFloat()
}
