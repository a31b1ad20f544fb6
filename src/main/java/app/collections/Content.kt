/*
 * Holds the loaded collections-screen state: the tracked list, the optional selection, the banner
 * and error, and whether the collection tab shows.
 */
package app.collections

import app.shop.ShopBanner
import app.shop.ShopCollection
import app.collections2.TrackedAnimalsList

internal data class Content(
    val collections: TrackedAnimalsList = TrackedAnimalsList.getdefault(),
    val selectedCollection: ShopCollection? = null,
    val banner: ShopBanner? = null,
    val showCollectionTab: Boolean = true,
    val errorMessage: String? = null
) : CollectionsState()
