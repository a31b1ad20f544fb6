/*
 * Draws one of nine contents, chosen by screen, from a single data value that each branch casts to
 * the type it needs. If data does not match the type that its screen expects, a ClassCastException
 * is thrown. Screens 0 to 3 draw an impact label or icons, 4 draws a feed overlay, and 5 provides
 * activity values before drawing the app content. Screens 6 and 7 keep callbacks in the composer
 * so they are rebuilt only when their owner changes. Any other screen treats data as a String.
 */
package app.animal.ui

import app.bottombar.BottomBarKt
import app.content.ContentItem
import app.content.ContentRow
import app.content.DetailItem
import app.content.FlagHolder
import app.feed.FeedOverlayKt
import app.icons.ImageHolder
import app.feature2.ActionRunnable
import app.feature2.MainViewModel
import app.map.AnimalsMapFragment
import app.map.MapActions
import animal.CacheEntry
import app.core.CompositionLocals
import app.core.LambdaSingletons
import app.theme.AppFonts
import app.theme.TypographyKt
import app.ui.SdkInstance
import com.zensanex.zensanex.MainActivity
import com.zensanex.zensanex.R
import kotlin.reflect.KFunction

class ScreenContent(
    val data: Any,
    val screen: Int
) : (y0.p_2, Int) -> Unit {

    override fun invoke(composer: y0.p_2, flags: Int) {
        // emptyValue is what composer.L() is compared against in screens 6 and 7. If they match, a
        // callback is created and stored.
        val emptyValue = y0.m_2.a
        val self = data
        when (screen) {
            0 -> {
                // nothing changed since the last composition: skip
                if ((flags and 3) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val title = ci.p_2.L(R.string.dashboard_impact_title, composer)
                    val titleColor = H4.f_2.C(16)
                    val titleStyle = AppFonts.main
                    val titleWeight = s1.y_2.X
                    v0.M1_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        n1.t_2(0L, titleColor, titleWeight, titleStyle, 0L, null, 0, 0L, null, null, 0, 16777177),
                        composer, 0, 0, 65534)
                    val modifier = androidx.compose.foundation.layout.c_2.k(K0.i_2.a, 72f)
                    val cache = self as CacheEntry
                    // The icon and label both come from cache.ordinal, so the two when blocks must
                    // stay in the same order. For example, ordinal 2 gives ic_crisis_bycatch and
                    // "Bycatch". An ordinal above 4 throws NoWhenBranchMatchedException.
                    val iconRes = when (cache.ordinal) {
                        0 -> R.drawable.ic_crisis_alert
                        1 -> R.drawable.ic_crisis_smoke
                        2 -> R.drawable.ic_crisis_bycatch
                        3 -> R.drawable.ic_pop_poaching
                        4 -> R.drawable.ic_pop_habitat
                        else -> throw NoWhenBranchMatchedException()
                    }
                    v0.h0_2.a(rg.G_2.G(iconRes, composer), null, modifier, 0L, composer, 432, 8)
                    val label = when (cache.ordinal) {
                        0 -> "Overfishing"
                        1 -> "Climate Change"
                        2 -> "Bycatch"
                        3 -> "Poaching"
                        4 -> "Habitat Loss"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The label passes 14 twice through H4.f_2.C, in two different slots of
                    // n1.t_2.
                    val labelSize = H4.f_2.C(14)
                    val labelSize2 = H4.f_2.C(14)
                    val labelWeight = s1.y_2.Y
                    v0.M1_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        n1.t_2(0L, labelSize, labelWeight, titleStyle, 0L, null, 3, labelSize2, null, null, 0, 16613337),
                        composer, 0, 0, 65534)
                }
            }
            1 -> {
                if ((flags and 3) == 2 && composer.A()) {
                    composer.P()
                } else {
                    // Screens 1 and 2 draw the same ic_my_reports icon under the same V key. They
                    // differ only in whether data is cast to ContentItem or to ContentRow before
                    // its selected value is read.
                    val item = self as ContentItem
                    composer.V(142516817)
                    ImageHolder.Icon(R.drawable.ic_my_reports, 0, composer, item.selected)
                    composer.r(false)
                }
            }
            2 -> {
                if ((flags and 3) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val row = self as ContentRow
                    composer.V(142516817)
                    ImageHolder.Icon(R.drawable.ic_my_reports, 0, composer, row.selected)
                    composer.r(false)
                }
            }
            3 -> {
                if ((flags and 3) == 2 && composer.A()) {
                    composer.P()
                } else {
                    // For screen 3, data must be a FlagHolder. Its enabled value is passed as the
                    // last argument to the ic_flag icon.
                    val enabled = (self as FlagHolder).enabled
                    composer.V(-216358080)
                    ImageHolder.Icon(R.drawable.ic_flag, 0, composer, enabled)
                    composer.r(false)
                }
            }
            4 -> {
                if ((flags and 3) == 2 && composer.A()) {
                    composer.P()
                } else {
                    FeedOverlayKt.FeedOverlay(0, composer, (self as DetailItem).item)
                }
            }
            5 -> {
                if ((flags and 3) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val activity = self as MainActivity
                    // ActivityEffects runs first. Then three values are built for localActivity,
                    // localAppContext and localNavigator and passed as one array, together with
                    // LambdaSingletons.appContent.
                    activity.ActivityEffects(0, composer)
                    val first = CompositionLocals.localActivity.a(activity)
                    val second = CompositionLocals.localAppContext
                    // localAppContext receives the application's context, not the activity. Only
                    // localActivity receives the activity itself.
                    val appContext = activity.application.applicationContext
                    val third = second.a(appContext)
                    val fourth = CompositionLocals.localNavigator
                    val navigator = activity.navigator
                    y0.d_2.b(arrayOf(first, third, fourth.a(navigator)), LambdaSingletons.appContent, composer, 56)
                }
            }
            6 -> {
                if ((flags and 3) == 2 && composer.A()) {
                    composer.P()
                } else {
                    composer.V(528382219)
                    val host = self as AnimalsMapFragment
                    // A new MapActions(host, 1) is created and passed to f0 only when h(host)
                    // returns true or L() returns emptyValue. Otherwise the stored value is reused
                    // as the factory. For example, the same host on a later call with a stored
                    // value keeps the earlier MapActions.
                    val changed = composer.h(host)
                    var callback = composer.L()
                    if (changed || callback == emptyValue) {
                        callback = MapActions(host, 1)
                        composer.f0(callback)
                    }
                    val factory = callback as Function1<*, *>
                    composer.r(false)
                    D1.q_2.b(factory, SdkInstance.fullSize, null, composer, 48, 4)
                }
            }
            7 -> {
                if ((flags and 3) == 2 && composer.A()) {
                    composer.P()
                } else {
                    composer.V(1663605299)
                    val vm = self as MainViewModel
                    // Four callbacks follow the same pattern, each under its own V key. Each is
                    // recreated only when h(vm) returns true or L() returns emptyValue.
                    // ActionRunnable modes 3, 4 and 5 supply three of them.
                    val changed = composer.h(vm)
                    var onFirst = composer.L()
                    if (changed || onFirst == emptyValue) {
                        onFirst = ActionRunnable(vm, 3)
                        composer.f0(onFirst)
                    }
                    val navigateAnimal = onFirst as () -> Unit
                    composer.r(false)
                    composer.V(1663607667)
                    val changed2 = composer.h(vm)
                    var onSecond = composer.L()
                    if (changed2 || onSecond == emptyValue) {
                        onSecond = ActionRunnable(vm, 4)
                        composer.f0(onSecond)
                    }
                    val navigateProfile = onSecond as () -> Unit
                    composer.r(false)
                    composer.V(1663610025)
                    val changed3 = composer.h(vm)
                    var onShop = composer.L()
                    if (changed3 || onShop == emptyValue) {
                        // The shop callback is a bound reference to openShopAndCloseScanner, not
                        // an ActionRunnable. A new reference is stored only under the same
                        // condition as the other callbacks.
                        onShop = vm::openShopAndCloseScanner
                        composer.f0(onShop)
                    }
                    val openShop = onShop as KFunction<*>
                    composer.r(false)
                    // The reference is read back as a KFunction, then used as () -> Unit. This
                    // works because a bound reference to a method with no parameters is also a
                    // function of that type.
                    val navigateShop = openShop as () -> Unit
                    composer.V(1663612083)
                    val changed4 = composer.h(vm)
                    var onScan = composer.L()
                    if (changed4 || onScan == emptyValue) {
                        onScan = ActionRunnable(vm, 5)
                        composer.f0(onScan)
                    }
                    val scan = onScan as () -> Unit
                    composer.r(false)
                    // The four callbacks are passed in the order animal, profile, shop, scan.
                    BottomBarKt.BottomBar(navigateAnimal, navigateProfile, navigateShop, scan, composer, 0)
                }
            }
            else -> {
                if ((flags and 3) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val style = TypographyKt.body
                    val color = SdkInstance.fullWidth
                    val modifierFn = y1.g_2(3)
                    // Screen values other than 0 to 7 reach this branch, where data must be a
                    // String. It is drawn with the body style and SdkInstance.fullWidth.
                    v0.M1_2.b(self as String, color, 0L, 0L, null, null, null, 0L, null, modifierFn, 0L, 0, false, 0, 0, null,
                        style, composer, 48, 1572864, 65020)
                }
            }
        }
    }
}
