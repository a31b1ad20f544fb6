/*
 * Looks up the FAQ for a species in the repository's local store.
 */
package app.cart

suspend fun fetchFaq(repository: app.cart.ShopRepository, species: String): Any? {
    val result = repository.localStore.fetchFaq(species)
    return result
}
