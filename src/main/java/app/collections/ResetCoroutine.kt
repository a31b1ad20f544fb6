/*
 * Reloads collections, then clears the refreshing flag, but only after loading returns.
 */
package app.collections

internal suspend fun ResetCoroutine (repository: ShopViewModel) {
    repository.loadCollections()
    with(repository) { refreshing.value = false }
}
