/*
 * Drives the shop screen through four pieces of state: the collection state, a product selected
 * from deep links, a refresh flag and cart visibility. The collection state becomes Content once
 * loadCollections fetches and sorts the collections. Construction launches the initial load and a
 * collector of pending deep links, and a collection link waits until Content exists. Cart opening
 * and product selection together decide navbar visibility.
 */
package app.collections

import android.app.Application
import android.os.Bundle
import android.support.v4.media.session.b_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.billing.Failure
import app.billing.Result
import app.checkout.CartViewModel
import app.shop.ShopCart
import app.species.image.CollectionLink
import app.species.image.NavbarVisibilityManager
import app.species.image.PayloadParser
import app.species.image.ProductDetails
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import trigger.evaluation.Logger2

class ShopViewModel(
    private val shopService: CartViewModel,
    private val deepLinkService: PayloadParser,
    private val navbarVisibilityManager: NavbarVisibilityManager,
    application: Application
) : AndroidViewModel(application) {
    /**
     * Typed Any, so consumers must check whether it holds Content.
     */
    private val collectionState = MutableStateFlow<Any>(ShopInitialState)
    private val selectedProduct = MutableStateFlow<SelectedProduct?>(null)
    private val refreshing = MutableStateFlow<Boolean>(false)

    val state: StateFlow<Any> = collectionState.asStateFlow()
    val isRefreshing: StateFlow<Boolean> = refreshing.asStateFlow()
    val selectedProductState: StateFlow<SelectedProduct?> = selectedProduct.asStateFlow()

    /**
     * Emits only when the derived quantity changes, not on every cart update.
     */
    val cartQuantity = shopService.cartState.map { b_2.H(it) }.distinctUntilChanged()
    val cartOpen: MutableState<Boolean> = mutableStateOf(false)

    init {
        viewModelScope.launch { loadCollections() }
        viewModelScope.launch {
            // Each pending link drives selection; the null written back after handling matches
            // neither branch and is ignored.
            deepLinkService.pendingDeepLink.collect { link ->
                when (link) {
                    is CollectionLink -> selectProduct(link)
                    is ProductDetails -> showSelectedProduct(link)
                }
            }
        }
    }

    /**
     * Without a handle only the product is cleared and the navbar shown; the pending link is not
     * cleared.
     */
    private suspend fun selectProduct(productInfo: CollectionLink) {
        selectedProduct.value = null
        navbarVisibilityManager.setVisible(true)

        productInfo.handle?.also { productHandle ->
            val currentState = collectionState.first { it is Content } as? Content
            currentState?.also {
                // Matches by title, not id; with no matching title the selection becomes null.
                collectionState.value =
                    it.copy(selectedCollection = it.collections.firstOrNull { it.title == productHandle })
            }

            delay(500)

            deepLinkService.pendingDeepLink.value = null
        }
    }

    /**
     * Stores only the link's handle and variant, then clears the pending link after 500 ms, as
     * selectProduct does.
     */
    private suspend fun showSelectedProduct(product: ProductDetails) {
        selectedProduct.value = SelectedProduct(
            productId = null,
            productHandle = product.handle,
            variantId = product.variantId,
            animalType = null
        )

        delay(500)

        deepLinkService.pendingDeepLink.value = null
    }

    /**
     * Runs at startup and from onRefresh; an exception from fetchCollections becomes an error
     * state.
     */
    private suspend fun loadCollections() {
        runCatching { shopService.repository.fetchCollections() }
            .onSuccess { collectionsResult ->
                val currentState = collectionState.value as? Content
                val newCollections = collectionsResult
                    .sortedWith(CollectionComparator())
                    .toImmutableList()
                // True when more than one collection has products; product counts 2, 0 and 5 give
                // 2, so true.
                val hasSubcollections = newCollections.count { it.products.isNotEmpty() } > 1

                // With no previous Content the default id is tried first; an empty list leaves the
                // selection null.
                val selectedCollectionId = currentState?.selectedCollection?.id
                    ?: Collections.DEFAULT_COLLECTION_ID
                // Keep the previously selected collection, otherwise fall back to the first one
                val selectedCollection = newCollections.firstOrNull { it.id == selectedCollectionId }
                    ?: newCollections.firstOrNull()

                // The cart is awaited before Content is published, so both appear in one update.
                collectionState.value = Content(
                    collections = newCollections,
                    selectedCollection = selectedCollection,
                    cart = fetchShopData().getOrNull(),
                    subcollectionsAvailable = hasSubcollections
                )

                val collectionName = selectedCollection?.title ?: ""
                val bundle = Bundle().apply {
                    putString("collection_name", collectionName)
                }
                AnalyticsLogger.logEventWithBundle(AnalyticsEvent.ShopCollectionViewed, bundle)
            }
            .onFailure {
                // Built with only an error message, replacing any earlier Content rather than
                // copying it.
                collectionState.value = Content(
                    error = getApplication<Application>().getString(2131951762)
                )
            }
    }

    fun setCartOpen(isOpen: Boolean) {
        cartOpen.value = isOpen

        // E.g. closing the cart while a product is selected keeps the navbar hidden.
        val navbarState = !isOpen && selectedProduct.value == null
        navbarVisibilityManager.setVisible(navbarState)
    }

    /**
     * Logs failures and returns the result unchanged.
     */
    suspend fun fetchShopData(): Result<ShopCart> {
        val cartResult = shopService.getCart()
        when (cartResult) {
            is Failure<*> -> Logger2.error(cartResult.error)
            else -> Unit
        }
        return cartResult
    }

    fun onRefresh() {
        // Set before launching so the indicator shows at once; reset after loadCollections returns
        // on either success or fetch failure.
        refreshing.value = true
        viewModelScope.launch {
            loadCollections()
            refreshing.value = false
        }
    }

    fun onCartClicked() {
        val quantity = b_2.H(shopService.cartState.value).toString()

        val bundle = Bundle().apply {
            putString("cart_quantity", quantity)
        }
        AnalyticsLogger.logEventWithBundle(AnalyticsEvent.ShopCartSelected, bundle)

        setCartOpen(true)
    }
}
