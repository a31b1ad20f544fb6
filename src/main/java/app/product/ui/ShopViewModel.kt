/*
 * Holds the quantity panel state for a product screen and formats prices for the selected variant.
 * updateUiState reads the product from statsState and the variant from selectedItem, clamps the
 * new quantity, then calls formatPrice and formatCostForItem to fill the panel. It changes nothing
 * until statsState holds a ProductUiState with a product and selectedItem is set. Money formatting
 * uses IcuMoneyFormatter on API level 30 and above and PlatformMoneyFormatter below that.
 */
package app.product.ui

import android.os.Build
import app.animal7.AnimalViewModel
import app.cart.CartDerivedFlow
import app.checkout.CartViewModel
import app.checkout.IcuMoneyFormatter
import app.checkout.PlatformMoneyFormatter
import app.holder2.TaggedHolder
import app.shop.ProductVariant
import app.species.image.NavbarVisibilityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

class ShopViewModel internal constructor(
    private val animalName: String,
    private val sessionId: String,
    private val avatarUrl: String,
    private val repository: CoroutineScope,
    private val animalService: AnimalViewModel,
    private val shopService: CartViewModel,
    private val navigator: TaggedHolder,
    val navbarVisibilityManager: NavbarVisibilityManager
) {
    private val balance: StateFlow<Long> = MutableStateFlow(0L)
    var selectedItem: ProductVariant? = null
    private val uiState = MutableStateFlow(CartQuantityPanelInfo())

    /**
     * distinctUntilChanged drops repeated equal values, so collectors see only changes.
     */
    val formattedBalance = CartDerivedFlow(shopService.cartStateAdapter, 1).distinctUntilChanged()

    val uiStateFlow = uiState.asStateFlow()
    /**
     * Starts as ProductLoadingState, and WhileSubscribed(1000) keeps the upstream alive for one
     * second after the last collector leaves, so a quick resubscribe does not restart it.
     */
    val statsState: StateFlow<Any> = channelFlow<Any> {
        send(ProductLoadingState)
    }.stateIn(
        repository,
        SharingStarted.WhileSubscribed(1000L),
        ProductLoadingState
    )

    /**
     * Returns the undiscounted total, original price times quantity, only when the given item has
     * a discount. The price itself comes from selectedItem, not from item, and a null selectedItem
     * gives null. An original price of 12.50 with quantity 3 formats 37.50.
     */
    fun formatCostForItem(
        item: ProductVariant,
        quantity: Int
    ): String? {
        return if (!item.price.hasDiscount) {
            null
        } else {
            selectedItem?.let {

                val currency = it.price.originalPrice.currencyCode


                val formatter = if(Build.VERSION.SDK_INT >= 30){
                    IcuMoneyFormatter(currency)

                }else PlatformMoneyFormatter(currency)


                // The quantity is turned into a BigDecimal so it can multiply the money amount.
                val quantity = quantity.toBigDecimal()
                val price = it.price.originalPrice.amount * quantity
                formatter.formatDecimal(price)
            }
        }
    }

    /**
     * Returns the current price times quantity for selectedItem, formatted in that price's own
     * currency, or null when no variant is selected.
     */
    fun formatPrice(quantity: Int): String? {
        return selectedItem?.let {
            val price = it.price.currentPrice
            val currency = price.currencyCode


            val formatter = if(Build.VERSION.SDK_INT >= 30){
                IcuMoneyFormatter(currency)

            }else PlatformMoneyFormatter(currency)


            val quantity = quantity.toBigDecimal()
            val priceAmount = price.amount * quantity


            formatter.formatDecimal(priceAmount)
        }
    }

    fun updateUiState(
        transform: (Int) -> Int
    ) {
        // Any state other than a loaded ProductUiState with a product leaves the panel unchanged.
        val productUiState = statsState.value as? ProductUiState ?: return
        val product = productUiState.product ?: return

        val item = selectedItem ?: return

        val uiState = uiState.value
        // transform gets the current quantity, such as a function adding 1 for an increment.
        // Results below 1 are raised to 1, so decrementing from 1 stays at 1.
        var newQuantity = transform(uiState.productItemsQuantity)

        if (newQuantity < 1) {
            newQuantity = 1
        }

        val itemNotAvailable =
            product.isManuallyOutOfStock || !item.availableForSale

        // A null formatted price skips the whole update, so the quantity and the price text are
        // never stored out of step.
        val newTotalPrice = formatPrice(newQuantity) ?: return

        // An unavailable item disables both buttons. Otherwise decrement is enabled only above 1,
        // so quantity 2 enables it and quantity 1 does not.
        this.uiState.value = uiState.copy(
            productItemsQuantity = newQuantity,
            decrementButtonEnabled = !itemNotAvailable && newQuantity > 1,
            incrementButtonEnabled = !itemNotAvailable,
            totalPrice = newTotalPrice,
            totalPriceBeforeDiscount = formatCostForItem(item, newQuantity)
        )
    }
}
