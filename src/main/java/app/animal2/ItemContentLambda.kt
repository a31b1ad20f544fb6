/*
 * Turns two different composable bodies into one four-argument function, chosen by kind. With kind
 * 0 it treats the second argument as an index, wraps it to a species item and passes that item,
 * with two cached callbacks, to SpeciesCard. Any other kind caches three callbacks built from a
 * CameraViewModel and an F_2, and hands them with the two supplied callbacks to G_2.i.
 */
package app.animal2

import X3.F_2
import app.animal.SpeciesListState
import app.auth.phone.NavigationLambda
import app.camera.CameraViewModel
import app.screens.ItemActionLambda
import i0.z_2
import rg.G_2
import y0.p_2

/**
 * The untyped fields are cast per kind: for kind 0, target is a SpeciesListState, overlay a z_2,
 * source a one-argument callback and remains an fi.e_2. Otherwise target is a CameraViewModel,
 * overlay an F_2, and source and remains are no-argument callbacks. A mismatch throws
 * ClassCastException at the cast.
 */
class ItemContentLambda(
    private val target: Any,
    private val overlay: Any,
    private val source: Function<*>,
    private val remains: Any,
    private val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Unit {

    override fun invoke(v1: Any?, v2: Any?, v3: Any?, v4: Any?) {
        when (kind) {
            0 -> {
                val index = (v2 as Number).toInt()
                val composer = v3 as p_2
                var changed = (v4 as Number).toInt()
                // When bits 0x30 are clear, sets 32 if d(index) is true and 16 otherwise, so a
                // changed of 0 becomes 32.
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.d(index)) 32 else 16
                }
                // Since 0x91 masked must equal 0x90, the P path runs only when bits 0x80 and 0x10
                // are set, bit 0x01 is clear and A() returns true.
                if ((changed and 0x91) == 144 && composer.A()) {
                    composer.P()
                } else {
                    val state = target as SpeciesListState
                    // Index 7 with five species gives position 2. An empty availableSpecies makes
                    // the remainder throw, and items must have at least as many entries as
                    // availableSpecies.
                    val position = index % state.availableSpecies.size
                    val item = state.items[position]
                    val isTracked = item.isTracked
                    // Callbacks are cached in the composition and created only once.
                    composer.V(-694320613)
                    var onItemAction: Any? = composer.L()
                    val empty = y0.m_2.a
                    if (onItemAction == empty) {
                        onItemAction = ItemActionLambda(8, source as (Any?) -> Unit, item)
                        composer.f0(onItemAction)
                    }
                    val itemAction = onItemAction as (Any?) -> Unit
                    composer.r(false)
                    composer.V(-694315676)
                    var onScrollTo: Any? = composer.L()
                    if (onScrollTo == empty) {
                        // Uses the kind-0 constructor, so invoking it scrolls the pager to this
                        // index.
                        onScrollTo = PagerLambda(overlay as z_2, index, remains as fi.e_2)
                        composer.f0(onScrollTo)
                    }
                    val scrollTo = onScrollTo as (Any?) -> Unit
                    composer.r(false)
                    // Bits 0x70 of changed move into 0xe000 and 0x1b0000 is added, so a changed of
                    // 32 gives 0x1b4000.
                    SpeciesCard(
                        item.species, isTracked, item.updatesCount, overlay as z_2, index,
                        itemAction, scrollTo,
                        composer, changed shl 9 and 0xe000 or 0x1b0000,
                    )
                }
            }

            else -> {
                val composer = v3 as p_2
                composer.V(510589592)
                val viewModel = target as CameraViewModel
                val viewModelChanged = composer.h(viewModel)
                var expandRef: Any? = composer.L()
                val empty = y0.m_2.a
                // Rebuilt when h reports true for viewModel or nothing is stored yet. Each of the
                // three slots repeats this check with its own key.
                if (viewModelChanged || expandRef == empty) {
                    expandRef = viewModel::expand
                    composer.f0(expandRef)
                }
                composer.r(false)
                val onExpand = expandRef as (String) -> Unit
                composer.V(510591781)
                val navController = overlay as F_2
                val navControllerChanged = composer.h(navController)
                var navigationRef: Any? = composer.L()
                if (navControllerChanged || navigationRef == empty) {
                    navigationRef = NavigationLambda(navController, 12)
                    composer.f0(navigationRef)
                }
                val onNavigate = navigationRef as () -> Unit
                composer.r(false)
                composer.V(510597645)
                val viewModelChangedAgain = composer.h(viewModel)
                var permissionRef: Any? = composer.L()
                if (viewModelChangedAgain || permissionRef == empty) {
                    permissionRef = viewModel::onCameraPermissionRequested
                    composer.f0(permissionRef)
                }
                composer.r(false)
                G_2.i(
                    onExpand,
                    onNavigate,
                    permissionRef as () -> Unit,
                    source as () -> Unit,
                    remains as () -> Unit,
                    composer,
                    0,
                )
            }
        }
    }
}
