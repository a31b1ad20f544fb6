/*
 * Backs the map style screen with Compose state that is seeded from the user and billing services
 * and then kept current by coroutines launched in viewModelScope. Purchase emissions rebuild the
 * style list and, when the selected style has just been bought, select it and log an event.
 * Products and purchases are combined into the ownedStyles details. refreshPurchases restores
 * purchases before reloading products.
 */
package app.mapstyle

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.animal.StatePairCombiner
import app.auth.phone.FlowCollectMapper
import app.billing.BillingManager
import app.billing.ConnectionState
import app.home.HomeCollector
import auth.UserService
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import wrapper.internal.AppState

class MapStyleViewModel(
    private val purchaseService: BillingManager,
    private val mapService: AppState,
    private val userService: UserService
) : ViewModel() {

    var price: String? = null

    /**
     * Seeded from the cached user flag so the list is right before the user collector first emits;
     * true puts HALLOWEEN ahead of the defaults.
     */
    val styles: MutableState<ImmutableList<MapStyle>> =

        mutableStateOf(
            if (userService.cachedUser.value) {
                (listOf(MapStyle.HALLOWEEN) + MapStyle.defaults).toImmutableList()
            }else {
                MapStyle.defaults
            }
        )


    val ownedStyles: MutableState<Set<MapStyleDetails>>

    val mapStyleFlow: StateFlow<MapStyle> = mapService.mapStyle
    val selectedStyleFlow: StateFlow<MapStyle?> = mapService.selectedMapStyle

    val purchaseState: MutableState<ConnectionState>


    init {
        ownedStyles = mutableStateOf(persistentSetOf())
        purchaseState = mutableStateOf(purchaseService.connectionState.value)

        viewModelScope.launch {
            purchaseService.connectedState.collect(FlowCollectMapper(HomeCollector(this@MapStyleViewModel, 6), 8))
        }

        viewModelScope.launch {
            // The user collector below also writes styles, so whichever of the two emits last sets
            // the list.
            purchaseService.purchasesState.collectLatest { purchases ->
                styles.value = (MapStyle.defaults.toList() + purchases).toImmutableList()
                val current = selectedStyleFlow.value
                // Only a selected style found in this purchase list is applied and tracked; for
                // example, selected X with purchases [X] calls selectMapStyle(X, true) and logs X.
                if (current != null && purchases.contains(current)) {
                    mapService.selectMapStyle(current, true)
                    trackPurchaseComplete(current, price.orEmpty())
                }
            }
        }

        viewModelScope.launch {
            val combiner = StatePairCombiner(3, null, 3)
            // The combiner merges each products/purchases pair into the MapStyleDetails list that
            // updateMapStyles stores.
            val combined = combine(purchaseService.productsState, purchaseService.purchasesState, combiner)
            combined.collectLatest(::updateMapStyles)
        }

        viewModelScope.launch {
            purchaseService.connectionState.collectLatest { conn ->
                purchaseState.value = conn
            }
        }

        viewModelScope.launch {
            userService.cachedUser.collectLatest { user ->
                styles.value = if (user) {
                    (listOf(MapStyle.HALLOWEEN) + MapStyle.defaults).toImmutableList()
                } else {
                    MapStyle.defaults.toImmutableList()
                }
            }
        }
    }

    private fun updateMapStyles(details: List<MapStyleDetails>) {
        // Converting to a set keeps data-class-equal details only once.
        ownedStyles.value = details.toPersistentSet()
    }

    private fun trackPurchaseComplete(style: MapStyle, price: String) {
        val bundle = Bundle()
        bundle.putString("mapskin_id", io.sentry.config.a_2.D(style))
        bundle.putString("price", price)
        AnalyticsLogger.logEvent(AnalyticsEvent.MapStylePurchaseComplete, bundle)
    }


    suspend fun refreshPurchases() {
        // Purchases are restored before products are reloaded, and each call suspends until it is
        // done.
        purchaseService.restorePurchases()
        purchaseService.loadProducts()
    }


}
