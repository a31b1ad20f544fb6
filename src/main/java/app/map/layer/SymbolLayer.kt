/*
 * A map layer of type "symbol" that sets its given sourceId when it is built.
 */
package app.map.layer

import app.map.MapLayer

class SymbolLayer(val layerId: String, sourceId: String) : MapLayer() {

    init {
        this.sourceId = sourceId
    }

    override fun id(): String = layerId

    override fun type(): String = "symbol"
}
