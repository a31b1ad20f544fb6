/*
 * Supplies item content for two lazy lists, and the constructor used sets the kind. Kind 0 shows
 * each AnimalGroup with a staggered entrance animation and renders it through AnimalItemRenderer.
 * Kind 1 shows each TrackedAnimal as a row with a remembered toggle action and a divider. The Any?
 * fields hold different types for each kind and invoke casts them back, so a mismatched argument
 * fails at the cast.
 */
package app.animal6

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import app.animation.AnimationTracker
import app.dividers.DividerBox
import app.lists.PaymentItemList
import app.palette.Palette
import app.rows.TrackedAnimalRow
import app.spacing.Spacing
import app.theme.ColorSpec
import app.theme.ShapeSpec
import app.trackactions.ToggleTrackedAction
import app.tracked.TrackedAnimalsList
import app.trackeditems.TrackedAnimal
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class CollectionItemsContent : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * Set to 1 by the first constructor and 0 by the second; invoke sends every value other than 0
     * to the tracked-row branch.
     */
    val kind: Int
    /**
     * Kind 0 stores an AnimationTracker here and kind 1 a TrackedAnimalsList. In the same order,
     * context holds a MutableState<Boolean> or a Context, and name holds a list of items or a
     * String.
     */
    val source: Any?
    val list: PaymentItemList
    val context: Any?
    val name: Any?
    val onClick: Function1<*, *>
    /**
     * Kind 0 keeps the shop callback here; kind 1 keeps a second TrackedAnimalsList, used only to
     * find the last row.
     */
    val secondary: Any?

    constructor(
        source: TrackedAnimalsList,
        list: PaymentItemList,
        context: Context,
        name: String,
        onClick: Function1<*, *>,
        secondary: TrackedAnimalsList
    ) {
        kind = 1
        this.source = source
        this.list = list
        this.context = context
        this.name = name
        this.onClick = onClick
        this.secondary = secondary
    }

    constructor(
        list: PaymentItemList,
        source: AnimationTracker,
        context: MutableState<Boolean>,
        name: List<*>,
        onClick: Function1<*, *>,
        secondary: Function1<*, *>
    ) {
        kind = 0
        this.list = list
        this.source = source
        this.context = context
        this.name = name
        this.onClick = onClick
        this.secondary = secondary
    }

    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val animate = true
        val scopeUnchanged = 2
        when (kind) {
            0 -> {
                // Dirty bits for the scope and index parameters
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(scope)) 4 else scopeUnchanged)
                } else {
                    changed
                }
                // The index adds 32 when changed and 16 when not. With 2 from an unchanged scope
                // and bit 128 set in changed, the value masked with 0x2db is 146, so the item is
                // skipped while the composer is skipping.
                if (((if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val group = list.get(index) as AnimalGroup
                    composer.startReplaceGroup(-734908961)
                    // Animate only outside previews, for pending items among the first three
                    val visible = if (composer.consume(LocalInspectionMode) || !(source as AnimationTracker).shouldAnimate(index)
                        || index >= 3 || !((context as MutableState<*>).value as Boolean)) false else animate
                    // The delay grows by 150 ms per index, so index 2 starts after 300 ms.
                    android.support.v4.media.session.b_2.t(
                        visible, (index * 150L).toDuration(DurationUnit.MILLISECONDS),
                        ItemAnimation.DEFAULT, null,
                        rememberComposableLambda(
                            838990264, true,
                            AnimalItemRenderer(name as List<*>, index, group, onClick, secondary as Function1<*, *>), composer
                        ),
                        composer, 24960
                    )
                    composer.endReplaceGroup()
                }
            }
            else -> {
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(scope)) 4 else scopeUnchanged)
                } else {
                    changed
                }
                if (((if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The element must be a TrackedAnimal, otherwise the cast throws.
                    val tracked = (source as TrackedAnimalsList).get(index) as TrackedAnimal
                    composer.startReplaceGroup(-622484304)
                    val base = Modifier
                    val spacing = 12f
                    Spacing.Gap(androidx.compose.foundation.layout.c_2.k(base, spacing), composer)
                    // The tracked flag depends on whether list contains the animal's id, and it is
                    // one input of the remembered toggle.
                    val isTracked = list.contains(tracked.id)
                    composer.startReplaceGroup(2058134393)
                    // A change to the flag, context, animal, name or callback rebuilds the toggle
                    // action; otherwise the stored one is reused.
                    val invalid = composer.changed(isTracked) or composer.changedInstance(context as Context) or
                        composer.changedInstance(tracked) or composer.changed(name as String) or composer.changed(onClick)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ToggleTrackedAction(isTracked, context as Context, tracked, name as String, onClick)
                        composer.updateRememberedValue(remembered)
                    }
                    val toggleAction = remembered as () -> Unit
                    composer.endReplaceGroup()
                    TrackedAnimalRow.Content(tracked, isTracked, toggleAction, composer, 0)
                    composer.startReplaceGroup(2058144475)
                    // Divider after every row except the last
                    if (index != (secondary as TrackedAnimalsList).lastIndex) {
                        val padding = 15f
                        // The divider uses the divider color at alpha 0.1 and a rectangle shape;
                        // the innermost call gets the base modifier with 15, 12, 15 and 0.
                        DividerBox.Content(
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.c_2.d(
                                    androidx.compose.foundation.layout.c_2.c(
                                        androidx.compose.foundation.layout.a_2.n(base, padding, spacing, padding, 0.0F, 8), 1.0F
                                    ), 1
                                ),
                                ColorSpec.withAlpha(0.1F, Palette.divider), ShapeSpec.RECTANGLE
                            ),
                            composer, 0
                        )
                    }
                    composer.endReplaceGroup()
                    // Closes the group opened for this row, after the inner groups have closed, so
                    // every start has a matching end.
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
