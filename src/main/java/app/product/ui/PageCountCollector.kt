/*
 * Watches a pager's current page as a snapshot flow and passes each value to a PageCountItem built
 * with the start page and callback.
 */
package app.product.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

class PageCountCollector(
    private val pagerState: PagerState?,
    private val startPage: Int,
    private val onPageChanged: (Int) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // With a null pager the call returns at once. Otherwise snapshotFlow emits the current
        // page first and then only when it changes.
        if (pagerState != null) {
            snapshotFlow(pagerState::currentPage).collect(
                PageCountItem(
                    startPage,
                    onPageChanged
                )
            )
        }
    }
}
