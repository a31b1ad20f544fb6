/*
 * Runs one of several actions for a value handed to a suspend callback, picking the action by the
 * case index fixed at construction, so one class can serve as the collector for several flows. The
 * receiver is held as Any? and cast to whatever each case needs: AnimalsMapFragment for cases 0 to
 * 3, AnalyticsLogger for 4, MapStyleViewModel for 5 and MainViewModel for any other index. A
 * receiver or argument of the wrong type fails with a cast exception.
 */
package app.animal

import animal.Animal
import animal.AnimalSpecies
import app.analytics.AnalyticsLogger
import app.billing.StoreProduct
import app.feature2.MainViewModel
import app.feature2.NavigationData
import app.logging.Logger
import app.mapstyle.MapStyle
import app.mapstyle.MapStyleDetails
import app.mapstyle.MapStyleViewModel
import app.mapstyle.toPlanet
import app.navigation.NavigationItem
import app.util.dpToPx
import com.mapbox.maps.EdgeInsets
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentMap

class AnimalMapFunctionAdapter(private val caseIndex: Int, private val receiver: Any?) : suspend (Any?) -> Unit {

    override suspend fun invoke(arg: Any?) {
        when (caseIndex) {
            0 -> {
                val state = arg as AnimalSheetExpandState
                val fragment = receiver as AnimalsMapFragment
                // Nothing happens while no animal is selected.
                fragment.viewModel.selectedAnimal.value?.let { animal ->
                    val halfScreenHeight = fragment.context.resources.displayMetrics.heightPixels / 2 // 1/2 of the screen height
                    // For a 2000 px tall screen and a dpToPx(150) of 300, this gives 1000 + 300 =
                    // 1300. The integer division drops the extra pixel of an odd height.
                    val screenCenter = fragment.context.dpToPx(150) + halfScreenHeight
                    val cameraPadding: Number = when (state) {
                        AnimalSheetExpandState.Collapsed -> 0.0
                        AnimalSheetExpandState.NotExpanded -> screenCenter
                        // With screenCenter 1300, this is 1300 / 3 + 1300 ≈ 1733.3, which is one
                        // third more than screenCenter.
                        AnimalSheetExpandState.OneFourth -> screenCenter.toFloat() / 3.0f + screenCenter.toFloat()
                    }
                    Logger.debug("ScreenCenter is $screenCenter")
                    fragment.animateCameraToAnimal(
                        animal,
                        if (state != AnimalSheetExpandState.NotExpanded) {
                            EdgeInsets(0.0, 0.0, cameraPadding.toDouble(), 0.0)
                        } else {
                            EdgeInsets(0.0, 0.0, 0.0, 0.0)
                        },
                        1000L,
                        14
                    )
                }
            }
            1 -> {
                val style = arg as MapStyle
                val fragment = receiver as AnimalsMapFragment
                AnimalsMapFragment.reloadMapStyle(fragment.getMapboxMap(), style, null)
            }
            2 -> {
                val species = arg as AnimalSpecies?
                val fragment = receiver as AnimalsMapFragment
                fragment.onSpeciesChanged(species)
            }
            3 -> {
                val animals = arg as List<Animal>
                AnimalsMapFragment.updateAnimalPins(receiver as AnimalsMapFragment, animals)
            }
            4 -> {
                val name = arg as String
                (receiver as AnalyticsLogger).log(name)
            }
            5 -> {
                val products = arg as List<StoreProduct>?
                val viewModel = receiver as MapStyleViewModel
                // A null or empty product list resets the styles to an empty map.
                viewModel.styles = if (!products.isNullOrEmpty()) {
                    // Products whose id maps to no planet are dropped. If two products map to the
                    // same planet, toMap keeps the later one. The price stays null when there is
                    // no one-time offer.
                    products.mapNotNull { product ->
                        product.productId.toPlanet?.let { planet ->
                            Pair(
                                first = planet,
                                second = MapStyleDetails(planet, product, product.oneTimeOffer()?.price)
                            )
                        }
                    }
                        .toMap()
                        .toPersistentMap()
                } else persistentMapOf()
            }
            else -> {
                val tab = arg as NavigationItem
                val viewModel = receiver as MainViewModel
                Logger.debug("onBackstackUpdated $tab")
                // The selected tab is set every time, but onBottomBarTabSelected runs only when
                // the tab differs from the navigation's current tab. The cast requires
                // navigation.value to be a NavigationData.
                viewModel.selectedTab.value = tab
                if (tab != (viewModel.navigation.value as NavigationData).currentTab) {
                    viewModel.onBottomBarTabSelected(tab)
                }
            }
        }
    }
}
