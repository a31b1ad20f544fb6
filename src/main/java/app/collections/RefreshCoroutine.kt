/*
 * Reloads the view model's collections, suspending until loadCollections returns.
 */
package app.collections

internal suspend fun RefreshCoroutine (repository: ShopViewModel) { repository.loadCollections() }
