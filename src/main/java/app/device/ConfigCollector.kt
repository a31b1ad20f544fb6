package app.device

import app.billing.Failure
import app.billing.Result
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import paging.Paginator

// Loads pages from the first one on until no next page is left or a page fails
suspend fun Paginator.collect() = coroutineScope {
    // Restarting from page one and clearing the items means each call reloads everything instead
    // of appending.
    nextPage = 1
    items.value = ArrayList()

    while (isActive) {
        val page = nextPage ?: break
        val result = loadPage(page)
        // Only a failure carrying an error stops the loop; other results continue until nextPage
        // becomes null.
        if ((result as? Failure)?.error != null) {
            return@coroutineScope result
        }
    }
    Result.Success(items.value)
}
