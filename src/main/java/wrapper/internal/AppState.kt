/*
 * Holds map settings as state flows: a persisted map style read from preferences, a temporary
 * style override, the path-tutorial flag and the animal-path open count. setMapStyle either
 * persists a style and clears the override, or only sets the override and leaves the stored style
 * alone.
 */
package wrapper.internal

import app.mapstyle.MapStyle
import app.ui2.AppBarUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppState(val mapPreferences: ValueBox) {

    val mapStyle = MutableStateFlow<MapStyle>(
        when (mapPreferences.getMapStyle()) {
            MapStyle.CLASSIC.value -> MapStyle.CLASSIC
            MapStyle.ZENSANEX.value -> MapStyle.ZENSANEX
            MapStyle.QUEST.value -> MapStyle.QUEST
            MapStyle.MARS.value -> MapStyle.MARS
            MapStyle.SAHARA.value -> MapStyle.SAHARA
            MapStyle.CANDY.value -> MapStyle.CANDY
            MapStyle.RETRO.value -> MapStyle.RETRO
            MapStyle.SCIFI.value -> MapStyle.SCIFI
            MapStyle.RAINFOREST.value -> MapStyle.RAINFOREST
            MapStyle.HALLOWEEN.value -> MapStyle.HALLOWEEN
            else -> MapStyle.SATELLITE
        }
    )
    val mapStyleFlow = mapStyle.asStateFlow()

    val styleOverride = MutableStateFlow<MapStyle?>(null)
    val styleOverrideFlow = styleOverride.asStateFlow()

    val hidePathTutorial = MutableStateFlow<Boolean>(isHidePathTutorial())

    val animalPathOpenCount = MutableStateFlow(
        mapPreferences.preferences.getPreferenceValue<Int>("ANIMAL_PATH_OPEN_COUNT", 0) ?: 0
    )
    val animalPathOpenCountFlow = animalPathOpenCount.asStateFlow()

    fun isHidePathTutorial(): Boolean {
        // A missing key (null default) and an unparsable value both give false.
        val _hidePathTutorial =
            AppBarUtils.parseTriState(mapPreferences.preferences.getPreferenceValue<String>("HIDE_PATH_TUTORIAL", null)) ?: false
        return _hidePathTutorial
    }

    fun getShouldShowVipDialog(): Boolean {
        val _shouldShowVipDialog =
            AppBarUtils.parseTriState(mapPreferences.preferences.getPreferenceValue<String>("SHOULD_SHOW_VIP_DIALOG", null)) ?: false
        return _shouldShowVipDialog
    }

    fun setMapStyle(mapStyle: MapStyle?, persist: Boolean) {
        if (persist) {
            // Persisting null stores SATELLITE, and the override is reset to null.
            val style = mapStyle ?: MapStyle.SATELLITE
            mapPreferences.setMapStyle(style)
            this.mapStyle.value = style
            styleOverride.value = null
        } else {
            // Nothing is stored and mapStyle keeps its value; passing null removes the override.
            styleOverride.value = mapStyle
        }
    }
}
