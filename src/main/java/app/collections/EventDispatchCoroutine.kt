/*
 * Routes one deep-link value to the view model: a ShopCollection goes to selectProduct,
 * ProductDetails to showSelectedProduct, and any other ShopEntry is ignored.
 */
package app.collections

import app.species.image.ProductDetails
import app.species.image.ShopCollection
import app.species.image.ShopEntry

internal suspend fun EventDispatchCoroutine (repository: ShopViewModel, receivedValue: ShopEntry) {
    when (receivedValue) {
        is ShopCollection -> repository.selectProduct(receivedValue)
        is ProductDetails -> repository.showSelectedProduct(receivedValue)
        else -> { }
    }
}
