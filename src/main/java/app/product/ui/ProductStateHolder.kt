/*
 * Holds per-screen observable state slots, each starting as null, plus the density used when paths
 * are built. Its companion keeps a default path style and a path cache that every instance shares.
 */
package app.product.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import java.util.LinkedHashMap

class ProductStateHolder(
    val density: Density
) {
    /**
     * These are Compose states, so setting .value recomposes whatever reads them.
     */
    val detailsState: MutableState<UiProductDetails?> = mutableStateOf(null)
    val videoState: MutableState<Video?> = mutableStateOf(null)
    val cartState: MutableState<CartQuantityPanelInfo?> = mutableStateOf(null)
    val faqState: MutableState<TrackedAnimalsList?> = mutableStateOf(null)

    companion object {
        val defaultStyle = PathData(Path(), A1.g_2.b, A1.f_2.b)

        // Shared across all holders, keyed by the two sizes the path is built from.
        val cache: LinkedHashMap<CacheKey, PathData> = LinkedHashMap()
    }
}
