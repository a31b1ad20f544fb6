/*
 * Provides three stateless composable bodies, picked by kind and shared through companion
 * instances. Kind 0 shows placeholder blocks wired to three remembered actions on a
 * PlaceholderState, kind 1 shows a spinner, and any other kind shows a bold title from a string
 * resource. Kinds 1 and 2 take an AppearScope receiver and have no skip check, so they draw every
 * time they are invoked. Only kind 0 can skip.
 */
package app.animal6

import align.TextAlignment
import app.theme.AppColors
import fonts.FontWeights
import material.ProgressViews
import material.TextViews
import motion.AppearScope
import placeholders.PlaceholderBlocks
import res.ResourceViews
import runtime.ComposeContext
import runtime.Groups
import state.PlaceholderState
import ui.ModifierRoot
import units.TextUnits

class PlaceholderLambda(val kind: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * An instance holds nothing besides kind, so all callers can share these three. A value other
     * than 0 and 1 behaves like TITLE.
     */
    companion object {
        @JvmField
        val PLACEHOLDER = PlaceholderLambda(0)

        @JvmField
        val LOADING = PlaceholderLambda(1)

        @JvmField
        val TITLE = PlaceholderLambda(2)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val state = p1 as PlaceholderState
                val composer = p2 as ComposeContext
                var changed = (p3 as Number).toInt()
                // When the caller leaves bits 6 clear, composer.changed(state) decides, merging 4
                // if the state changed and 2 if it is the same.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(state)) 4 else 2
                }
                // Skips when the merged bits give 18 under mask 19. For example, changed = 16 with
                // the same state becomes 18. When amount is 0 or below, the branch emits nothing
                // at all.
                if ((changed and 19) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else if (state.amount.floatValue() > 0.0f) {
                    // Each callback is remembered and recreated only when the state changes.
                    composer.startReplaceGroup(1274905977)
                    // stateChanged equals 4 only when state was reported changed. The three
                    // actions are rebuilt for a new state, and Groups.EMPTY marks a slot that was
                    // never filled, which forces the first build.
                    val stateChanged = changed and 14
                    val invalid = stateChanged == 4
                    var value = composer.rememberedValue()
                    val empty = Groups.EMPTY
                    if (invalid || value === empty) {
                        // The second argument, 0, 1 or 2, distinguishes the three actions. Each
                        // one sits in its own replace group, so their remembered slots never
                        // collide.
                        value = PlaceholderAction(state, 0)
                        composer.updateRememberedValue(value)
                    }
                    val firstAction = value as () -> Unit
                    composer.endGroup(false)
                    composer.startReplaceGroup(1274908055)
                    val invalid2 = stateChanged == 4
                    var value2 = composer.rememberedValue()
                    if (invalid2 || value2 === empty) {
                        value2 = PlaceholderAction(state, 1)
                        composer.updateRememberedValue(value2)
                    }
                    val secondAction = value2 as () -> Unit
                    composer.endGroup(false)
                    composer.startReplaceGroup(1274909939)
                    val invalid3 = stateChanged == 4
                    var value3 = composer.rememberedValue()
                    if (invalid3 || value3 === empty) {
                        value3 = PlaceholderAction(state, 2)
                        composer.updateRememberedValue(value3)
                    }
                    val thirdAction = value3 as () -> Unit
                    composer.endGroup(false)
                    // The actions are passed in the order they were built: index 0, then 1, then
                    // 2.
                    PlaceholderBlocks.placeholder(firstAction, secondAction, thirdAction, composer, 0)
                }
                return Unit
            }
            1 -> {
                p1 as AppearScope
                val composer2 = p2 as ComposeContext
                (p3 as Number).toInt()
                // A fixed modifier from ModifierRoot.EMPTY is used with SURFACE color, so nothing
                // here depends on the AppearScope or on caller input.
                val modifier = androidx.compose.foundation.layout.c_2.k(ModifierRoot.EMPTY, 56f)
                ProgressViews.spinner(4, 0, 438, 24, AppColors.SURFACE, 0L, modifier, composer2)
                return Unit
            }
            else -> {
                p1 as AppearScope
                val composer3 = p2 as ComposeContext
                (p3 as Number).toInt()
                // The title string is resolved through the composer on every invocation and drawn
                // in SURFACE at 20 sp with FontWeights.BOLD.
                val title = ResourceViews.string(2131951655, composer3)
                val fontSize = TextUnits.sp(20)
                TextViews.text(
                    title,
                    null,
                    AppColors.SURFACE,
                    fontSize,
                    null,
                    FontWeights.BOLD,
                    null,
                    0L,
                    null,
                    TextAlignment(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer3,
                    200064,
                    0,
                    130514
                )
                return Unit
            }
        }
    }
}
