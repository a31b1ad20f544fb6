package app.settings

import app.home.HomeCollector

/**
 * Collects the user flow of the auth repository of the settings view model.
 *
 * @param settingsViewModel The [RatingManager] whose user flow is collected.
 */
class SettingsObserver(private val settingsViewModel: RatingManager) {

    /**
     * Collects the user flow with a [HomeCollector]; the collection does not complete.
     */
    suspend operator fun invoke() = with(settingsViewModel) {
        // Passes this view model to the collector; the call suspends as long as the flow keeps
        // emitting.
        authRepository.user.collect(HomeCollector(this, 3))
    }
}
