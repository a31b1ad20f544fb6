/*
 * Implements a four-argument composable body with two modes, chosen by the constructor and stored
 * in kind. Mode 0 builds the animal update sheet. It remembers click actions keyed on the state
 * holders, coroutine scope, sheet state and view model, then passes them with the selected update
 * to AnimalScreenKt.updateSheet. Mode 1 draws one update, either as collapsed text or as expanded
 * details, depending on the second argument. Both modes reuse the five untyped fields, so each
 * mode casts them back to the types its constructor stored.
 */
package app.animal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import animation.expand.ExpandState
import app.animal.model.AnimalUpdate
import app.animal.ui.AnimalUi
import app.select.SelectAction
import app.state.StateAction
import app.util.ImageUrls
import kotlinx.coroutines.CoroutineScope

class SheetContentLambda : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: the first constructor sets 0 and the second sets 1.
     */
    val kind: Int
    /**
     * In mode 1 these fields hold the update and its callbacks rather than what their names
     * suggest, as the second constructor shows.
     */
    val stateHolder: Any?
    val targetHolder: Any?
    val scope: Any?
    val sheetState: Any?
    val viewModel: Any?

    constructor(
        stateHolder: MutableState<*>,
        scope: CoroutineScope,
        sheetState: ExpandState,
        viewModel: AnimalViewModel,
        targetHolder: MutableState<*>
    ) {
        kind = 0
        this.stateHolder = stateHolder
        this.scope = scope
        this.sheetState = sheetState
        this.viewModel = viewModel
        this.targetHolder = targetHolder
    }

    // Animated content of an update: collapsed text or expanded details.
    constructor(
        update: AnimalUpdate,
        onCollapsedClick: () -> Any?,
        onPrimaryAction: () -> Any?,
        onSecondaryAction: () -> Any?,
        onMediaSelected: Function1<*, *>
    ) {
        kind = 1
        stateHolder = update
        targetHolder = onCollapsedClick
        scope = onPrimaryAction
        sheetState = onSecondaryAction
        viewModel = onMediaSelected
    }

    /**
     * The third argument is the Composer in both modes. The fourth is the changed-flags integer in
     * mode 0, the second is the visible flag in mode 1, and the first is never read.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p3 as Composer
                val intValue = (p4 as Number).toInt()
                // Skips when nothing changed, meaning bit 7 is set and bit 0 is clear. For
                // example, flags 128 masked with 0x81 give 128 and skip, while flags 129 give 129
                // and compose.
                if ((intValue and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = targetHolder as MutableState<AnimalUpdate?>
                    // While no update is selected, nothing is drawn and Unit is still returned.
                    if (state.value != null) {
                                    val value = state.value
                                    val video = value?.video
                                    val value1 = state.value
                                    // Each remembered action sits in its own replaceable group
                                    // with a fixed key, so rememberedValue reads the same slot on
                                    // every recomposition. An action is rebuilt only when a keyed
                                    // input changed or the slot is still Composer.Empty.
                                    composer.startReplaceableGroup(2117489981)
                val holder = stateHolder as MutableState<*>
                val holderChanged = composer.changed(holder)
                var rememberedState = composer.rememberedValue()
                if (holderChanged || rememberedState == Composer.Empty) {
                    rememberedState = StateAction(5, holder)
                    composer.updateRememberedValue(rememberedState)
                }
                val stateAction = rememberedState as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(2117491994)
                val holderChangedFirst = composer.changed(holder)
                val coroutineScope = scope as CoroutineScope
                val scopeChangedFirst = holderChangedFirst or composer.changedInstance(coroutineScope)
                val sheet = sheetState as ExpandState
                val changedFirst = scopeChangedFirst or composer.changed(sheet)
                var rememberedFirst = composer.rememberedValue()
                if (changedFirst || rememberedFirst == Composer.Empty) {
                    // The two sheet actions share the same keyed inputs and differ only in the
                    // last argument, 0 here and 1 below.
                    rememberedFirst = SheetAction(coroutineScope, holder, sheet, 0)
                    composer.updateRememberedValue(rememberedFirst)
                }
                val firstSheetAction = rememberedFirst as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(2117497890)
                val changedSecond = composer.changed(holder) or composer.changedInstance(coroutineScope) or composer.changed(sheet)
                var rememberedSecond = composer.rememberedValue()
                if (changedSecond || rememberedSecond == Composer.Empty) {
                    rememberedSecond = SheetAction(coroutineScope, holder, sheet, 1)
                    composer.updateRememberedValue(rememberedSecond)
                }
                val secondSheetAction = rememberedSecond as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(2117503953)
                val model = viewModel as AnimalViewModel
                val modelChanged = composer.changed(model)
                var rememberedModel = composer.rememberedValue()
                if (modelChanged || rememberedModel == Composer.Empty) {
                    // Keyed only on the view model, so this action survives changes to the other
                    // holders.
                    rememberedModel = ViewModelAction(model, 2)
                    composer.updateRememberedValue(rememberedModel)
                }
                val viewModelAction = rememberedModel as () -> Unit
                composer.endReplaceableGroup()
                // The outer group wraps the optional video branch, so that branch's inner group
                // does not shift the slots that follow.
                composer.startReplaceableGroup(2117506729)
                val selectAction: ((Any) -> Unit)?
                if (video != null) {
                    composer.startReplaceableGroup(2117508092)
                    val selectChanged = composer.changed(model) or composer.changed(video)
                    var rememberedSelect = composer.rememberedValue()
                    if (selectChanged || rememberedSelect == Composer.Empty) {
                        rememberedSelect = SelectAction(5, model, video)
                        composer.updateRememberedValue(rememberedSelect)
                    }
                    selectAction = rememberedSelect as (Any) -> Unit
                    composer.endReplaceableGroup()
                } else {
                    selectAction = null
                }
                composer.endReplaceableGroup()
                // Hands the selected update and all five actions to updateSheet, with 0 as the
                // last argument.
                AnimalScreenKt.updateSheet(value1, stateAction, firstSheetAction, secondSheetAction, viewModelAction, selectAction, composer, 0)
            }
                }
                return Unit
            }
            else -> {
                // true draws the expanded details and false draws the collapsed text.
                val visible = p2 as Boolean
                val composer = p3 as Composer
                var text = ""
                val update = stateHolder as AnimalUpdate
                if (!visible) {
                    composer.startReplaceableGroup(1057067078)
                    val modifier = androidx.compose.foundation.layout.a_2.j(r8.j_2.a, 18f)
                    // The collapsed text prefers items, then fullMessage, then title, and stays
                    // empty when all three are null. For example, with items null and fullMessage
                    // set, the message is shown.
                    var items = update.items
                    if (items == null) {
                        items = update.fullMessage
                        if (items != null) {
                            text = items
                        } else {
                            val title = update.title
                            if (title != null) {
                                text = title
                            }
                        }
                    } else {
                        text = items
                    }
                        // In this mode targetHolder holds the collapsed-click callback.
                        AnimalUi.collapsedText(48, targetHolder as () -> Unit, modifier, text, composer)
                        composer.endReplaceableGroup()
                }
                 else {
                    composer.startReplaceableGroup(1057375280)
                        val modifier = androidx.compose.foundation.layout.a_2.l(r8.j_2.a, 20f, 0.0f, 2)
                        // A missing title or message becomes an empty string. An image URL is
                        // built only when both the video and its image exist; the video URL alone
                        // may be null.
                        var fullMessage = update.fullMessage ?: ""
                        var video = update.video
                        // Here scope, sheetState and viewModel carry the primary, secondary and
                        // media callbacks, matching the second constructor.
                        AnimalUi.expandedDetails(update.title ?: "", fullMessage, if (video != null && video.image != null) ImageUrls.toUrl(video.image) else null, video?.url, modifier, scope as () -> Unit, sheetState as () -> Unit, viewModel as (Any) -> Unit, composer, 24576)
                        composer.endReplaceableGroup()
                    }
                return Unit
            }
            
        }
    }
}
