/*
 * Reads the banner for the request's handle from the repository's local store.
 */
package app.cart

import app.shop.ShopMarket

suspend fun fetchBanner(repository: app.cart.ShopRepository, request: ShopMarket): Any? {
    val handle = request.handle
    
    val result = repository.localStore.fetchBanner(handle)
    return result
}
