/*
 * Builds the main navigation graph as a lambda on NavGraphBuilder. It registers four nested graphs
 * or screens: the shop flow, the animal flow, two media screens and the profile flow. The view
 * model, context and navigation state are not used here directly but are wrapped into callbacks
 * that the animal and profile graph builders receive. The route strings set here must match the
 * ones the view model's tab methods put into NavigationData.
 */
package app.feature2

import actions.ScreenAction

import android.content.Context

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation

import animal.AnimalGraph

import common.NavTransition

import components.VideoSlot

import injection.AnimalDependencies
import injection.VideoDependencies

import media.MediaScreens
import media.PhotoGalleryRoute
import media.VideoRoute

import profile.ProfileGraph

import shopnav.ShopGraph

import y0.W_2

class MainNavHost(
	private val viewModel: MainViewModel,
	private val animalDependencies: AnimalDependencies,
	private val videoDependencies: VideoDependencies,
	private val context: Context,
	private val navState: W_2,
): Function1<NavGraphBuilder, Unit> {
	override fun invoke(graph: NavGraphBuilder) {
		// The start destination "home_shop_flow" is the route that MainViewModel.toShopTab emits,
		// so the shop tab lands on this graph's first screen.
		graph.navigation(
			startDestination = "home_shop_flow",
			route = "home_shop",
			builder = ShopGraph(28)
		)

		// These callbacks are made before the animal graph is built and handed to it; the graph's
		// start route "animal" matches the view model's initial navigation route.
		val startVipFlow = viewModel::onStartVipFlow
		val videoContent = composableLambdaInstance(-144135676, true, VideoSlot(videoDependencies, 6))
		val contextAction = ScreenAction(18, viewModel, context)
		val animalTabAction = TabAction(viewModel, 0)
		val navStateAction = ScreenAction(19, navState, viewModel)
		graph.navigation(
			startDestination = "animal",
			route = "animal_flow",
			builder = AnimalGraph(animalDependencies, videoContent, contextAction, startVipFlow, animalTabAction, navStateAction)
		)

		// {photos} is a path argument that is declared by PhotoGalleryRoute.arguments; each of the
		// four transitions gets its own NavTransition variant.
		graph.composable(
			route = "animal_photo_gallery/{photos}",
			arguments = PhotoGalleryRoute.arguments,
			enterTransition = NavTransition(6),
			exitTransition = NavTransition(7),
			popEnterTransition = NavTransition(8),
			popExitTransition = NavTransition(9),
			content = MediaScreens.photoGallery
		)

		// Both video_url and preview_url must be filled into the path, or the route will not
		// match.
		graph.composable(
			route = "animal_video/{video_url}/{preview_url}",
			arguments = VideoRoute.arguments,
			enterTransition = NavTransition(10),
			exitTransition = NavTransition(11),
			popEnterTransition = NavTransition(12),
			popExitTransition = NavTransition(13),
			content = MediaScreens.video
		)

		val profileTabAction = TabAction(viewModel, 1)
		val toShopTab = viewModel::toShopTab
		val profileSecondaryAction = TabAction(viewModel, 2)
		// Unlike the other graphs, the profile tab route comes from
		// NavBarItem.Profile.screen.route() in the view model rather than a literal.
		graph.navigation(
			startDestination = "profile",
			route = "profile_flow",
			builder = ProfileGraph(profileTabAction, toShopTab, profileSecondaryAction, 4)
		)
	}
}
