package app.product.ui

import androidx.compose.foundation.pager.PagerState
import app.payment.PaymentItemList

suspend fun carouselAutoScroll(
    pagerState: PagerState,
    targetPage: Int,
    getModuleList: PaymentItemList
) {
    val pageCount = getModuleList.size
    // Wraps past the end back to the start, e.g. page 7 of 5 goes to 2; an empty list has no
    // page to scroll to.
    if (pageCount == 0) return
    val wrappedPage = targetPage % pageCount
    pagerState.animateScrollToPage(wrappedPage)
}
