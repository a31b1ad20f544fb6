/*
 * Acts as a DisposableEffect body that sets light or dark status and navigation bar icons on the
 * window, then returns a WindowAppearanceHandle built from the same values.
 */
package app.prompt

import android.view.View
import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat

class WindowAppearanceEffect(
    private val view: View,
    private val window: Window,
    private val statusBarsFlag: Boolean,
    private val lightAppearance: Boolean,
    private val navBarsFlag: Boolean,
    private val extraFlag: Boolean
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Each bar is changed only when its flag is set, and lightAppearance true asks for dark
        // icons suited to a light background.
        if (statusBarsFlag) {
            WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = lightAppearance
        }
        if (navBarsFlag) {
            WindowInsetsControllerCompat(window, view).isAppearanceLightNavigationBars = lightAppearance
        }
        // extraFlag is not used here and is only handed on to the handle.
        return WindowAppearanceHandle(view, window, extraFlag, statusBarsFlag, lightAppearance, navBarsFlag)
    }
}
