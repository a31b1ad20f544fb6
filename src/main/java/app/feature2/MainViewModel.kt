/*
 * Holds the main screen's navigation and UI state and starts the background jobs that feed it. Tab
 * methods write a NavigationData and the selected tab into two StateFlows, which collectors such
 * as BottomBarRouteCollector turn into controller navigation. Compose state fields hold navbar
 * visibility, a pending dialog and loading state for the UI. Jobs are launched in init on a
 * private main-thread scope that onCleared cancels.
 */
package app.feature2

import account.UserServiceImpl

import android.app.Application

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import contact.invite.ContactListViewModel

import app.feature.VipFlowManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import logging.Logger2

import navigation.DefaultState
import navigation.NavBarItem

import app.species.image.ModalViewModel
import app.species.image.NavbarVisibilityManager
import app.species.image.PayloadParser

import app.checkout.CartViewModel

import startup.AppInitializer

import auth.UserService

class MainViewModel(
	val userService: UserService,
	val shopService: CartViewModel,
	val navbarVisibilityManager: NavbarVisibilityManager,
	val deepLinkService: PayloadParser,
	application: Application,
	val featureAvailabilityDetector: VipFlowManager,
	val dialogManager: ModalViewModel,
	val contactService: ContactListViewModel,
): ViewModel() {
	/**
	 * Scope on the main dispatcher that is not tied to viewModelScope; it is cancelled in
	 * onCleared, so the jobs launched in init stop when the ViewModel is cleared.
	 */
	private val coroutineScope = CoroutineScope(Dispatchers.Main)

	/**
	 * navbarVisibilityFlow is the manager's flow exposed unchanged, while navbarVisible is
	 * separate Compose state set only through setNavbarVisible or direct assignment.
	 */
	val navbarVisibilityFlow = navbarVisibilityManager.visibility
	var navbarVisible by mutableStateOf(false)
	var pendingDialogState by mutableStateOf<Any?>(DefaultState)
	var loadingState by mutableStateOf<Any?>(DefaultState)

	/**
	 * The initial value shows the animal tab at route "animal", which is the start route of the
	 * animal graph in MainNavHost.
	 */
	private val _navigationFlow = MutableStateFlow(NavigationData(
		NavBarItem.Animals,
		"animal",
	))
	val navigation = _navigationFlow.asStateFlow()

	private val _selectedTab = MutableStateFlow(NavBarItem.Animals) // Holds the current selected tab
	val selectedTab = _selectedTab.asStateFlow()

	init {
		// The cast throws ClassCastException if another UserService implementation is injected.
		if ((userService as UserServiceImpl).session.isActive()) {
			// Create the shared instance once before initializing it with the application
			if (AppInitializer.instance == null) {
				synchronized(AppInitializer::class.java) {
					val current = AppInitializer.instance
					AppInitializer.instance = current ?: AppInitializer(0)
				}
			}
			// Runs on every construction while the session is active, even when the instance
			// already existed.
			AppInitializer.initialize(application)
		}

		// The three launches start concurrently, so cart creation, the started jobs and profile
		// deep-link listening have no guaranteed order.
		coroutineScope.launch {
			shopService.createCart()
		}
		coroutineScope.launch(block = StartJobsCoroutine(this, null))
		coroutineScope.launch {
			ProfileDeeplinkCollector(this@MainViewModel).run()
		}
	}

	/**
	 * The when covers every NavBarItem case it names; Shop goes through the same toShopTab used by
	 * ShopLoader and the profile graph.
	 */
	fun onBottomBarTabSelected(item: NavBarItem) {
		Logger2.shared.debug("onBottomBarTabSelected $item")

		when (item) {
			NavBarItem.Animals -> navigateToAnimalTab()
			NavBarItem.Shop -> toShopTab()
			NavBarItem.Profile -> navigateToProfileTab()
		}
	}

	fun navigateToAnimalTab() {
		Logger2.shared.debug("to animal tab")
		val nextTab = NavBarItem.Animals

		val newNavData = NavigationData(
			currentTab = nextTab,
			route = "animal"
		)
		// Both values are StateFlows, so an equal NavigationData is not re-emitted: tapping
		// Animals twice navigates only once.
		_navigationFlow.value = newNavData
		_selectedTab.value = nextTab
	}

	fun navigateToProfileTab() {
		Logger2.shared.debug("to profile tab")
		val nextTab = NavBarItem.Profile

		val newNavData = NavigationData(
			currentTab = nextTab,
			route = nextTab.screen.route()
		)
		_navigationFlow.value = newNavData
		_selectedTab.value = nextTab
	}

	fun toShopTab() {
		Logger2.shared.debug("to shop tab")
		val nextTab = NavBarItem.Shop

		val newNavData = NavigationData(
			currentTab = nextTab,
			route = "home_shop_flow"
		)
		_navigationFlow.value = newNavData
		_selectedTab.value = nextTab
	}

	fun setNavbarVisible(visible: Boolean) {
		navbarVisible = visible
	}

	/**
	 * Cancels the launched collectors before the base cleanup, so no job outlives the ViewModel.
	 */
	override fun onCleared() {
		coroutineScope.cancel()
		super.onCleared()
	}
}
