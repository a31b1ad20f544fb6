/*
 * Supplies item content for two lazy lists, and the constructor used sets the kind. Kind 0 shows
 * each uncollected Animal after the collected ones, animating it by its overall position and
 * rendering it through UncollectedAnimalRenderer. Kind 1 shows each ListEntry as an EntryRow, with
 * its state from a snapshot map and three remembered click actions. The Any? fields change type
 * with kind and invoke casts them back.
 */
package app.animal6

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.LocalInspectionMode
import app.animation.AnimationTracker
import app.entries.EntryClickAction
import app.entrymodel.ListEntry
import app.entryrows.EntryRow
import app.entrystate.EntryState
import app.lists.PaymentItemList
import app.uncollected.UncollectedAnimalRenderer
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class UncollectedItemsContent : (LazyItemScope, Int, Composer, Int) -> Unit {
    val kind: Int
    val list: PaymentItemList
    /**
     * Kind 0 keeps the collected list here and kind 1 a snapshot map from entry id to EntryState.
     * stateHolder is an AnimationTracker or the second click callback, and onRecordClick is a
     * MutableState<Boolean> or the record callback.
     */
    val state: Any?
    val onClick: Function1<*, *>
    val stateHolder: Any?
    val onRecordClick: Any?

    constructor(
        list: PaymentItemList,
        state: SnapshotStateMap<*, *>,
        onClick: Function1<*, *>,
        stateHolder: Function1<*, *>,
        onRecordClick: Function1<*, *>
    ) {
        // The first constructor selects kind 1; invoke sends every kind other than 0 to the
        // entry-row branch.
        kind = 1
        this.list = list
        this.state = state
        this.onClick = onClick
        this.stateHolder = stateHolder
        this.onRecordClick = onRecordClick
    }

    constructor(
        list: PaymentItemList,
        stateHolder: AnimationTracker,
        state: PaymentItemList,
        onRecordClick: MutableState<Boolean>,
        onClick: Function1<*, *>
    ) {
        kind = 0
        this.list = list
        this.stateHolder = stateHolder
        this.state = state
        this.onRecordClick = onRecordClick
        this.onClick = onClick
    }

    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Starts true, and any failing animation check in kind 0 clears it.
        var animate = true
        val click = onClick
        val indexUnchanged = 16
        val scopeChanged = 4
        when (kind) {
            0 -> {
                // Dirty bits for the scope and index parameters
                val dirty = if ((changed and 0xe) == 0) {
                    // The scope adds 4 when changed and 2 when not, which matches the index bits
                    // 32 and 16 below.
                    changed or (if (!composer.changed(scope)) 2 else scopeChanged)
                } else {
                    changed
                }
                // A masked value of 146 means scope and index are unchanged and bit 128 is set in
                // changed; only then, while the composer is skipping, is the item skipped.
                if (((if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else indexUnchanged) else dirty) and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val animal = list.get(index) as Animal
                    composer.startReplaceGroup(-733750925)
                    val inspecting = composer.consume(LocalInspectionMode)
                    val collected = state as PaymentItemList
                    // Positions continue after the collected items
                    if (!inspecting) {
                        val collectedList = collected as AbstractList<*>
                        // Example: with 2 collected items, index 0 gives position 2 and may
                        // animate, while index 1 gives 3 and does not.
                        val position = collectedList.size + index
                        if (!(stateHolder as AnimationTracker).shouldAnimate(position) || collectedList.size + index >= 3 ||
                            !((onRecordClick as MutableState<*>).value as Boolean)
                        ) {
                            animate = false
                        }
                    } else {
                        // Previews never animate.
                        animate = false
                    }
                    // The delay uses the same overall position, so with 2 collected items index 1
                    // waits 450 ms and the stagger continues on from the collected cards.
                    android.support.v4.media.session.b_2.t(
                        animate,
                        (((collected as AbstractList<*>).size + index) * 150L).toDuration(DurationUnit.MILLISECONDS),
                        ItemAnimation.DEFAULT, null,
                        rememberComposableLambda(-1147631128, true, UncollectedAnimalRenderer(index, collected, animal, click), composer),
                        composer, 24960
                    )
                    composer.endReplaceGroup()
                }
            }
            else -> {
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (!composer.changed(scope)) 2 else scopeChanged)
                } else {
                    changed
                }
                if (((if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else indexUnchanged) else dirty) and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = list.get(index) as ListEntry
                    composer.startReplaceGroup(2053657358)
                    val id = entry.id
                    // The state is null when the map has no value for this id, and EntryRow
                    // receives it as is.
                    val entryState = (state as SnapshotStateMap<*, *>)[id] as EntryState?
                    composer.startReplaceGroup(1728819480)
                    // Each of the three actions has its own replace group and remembered slot,
                    // rebuilt only when its callback or the entry changes.
                    val clickInvalid = composer.changed(click) or composer.changed(entry)
                    var onEntryClick = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (clickInvalid || onEntryClick === empty) {
                        // EntryClickAction receives 0, 1 and 2 for the three callbacks, with the
                        // same entry each time.
                        onEntryClick = EntryClickAction(click, entry, 0)
                        composer.updateRememberedValue(onEntryClick)
                    }
                    val entryAction = onEntryClick as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1728821463)
                    val secondClick = stateHolder as Function1<*, *>
                    val secondInvalid = composer.changed(secondClick) or composer.changed(entry)
                    var onSecondClick = composer.rememberedValue()
                    if (secondInvalid || onSecondClick === empty) {
                        onSecondClick = EntryClickAction(secondClick, entry, 1)
                        composer.updateRememberedValue(onSecondClick)
                    }
                    val secondAction = onSecondClick as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1728823317)
                    val recordClick = onRecordClick as Function1<*, *>
                    val recordInvalid = composer.changed(recordClick) or composer.changed(entry)
                    var onRecord = composer.rememberedValue()
                    if (recordInvalid || onRecord === empty) {
                        onRecord = EntryClickAction(recordClick, entry, 2)
                        composer.updateRememberedValue(onRecord)
                    }
                    val recordAction = onRecord as () -> Unit
                    composer.endReplaceGroup()
                    EntryRow.Content(entry, entryState, entryAction, secondAction, recordAction, composer, 0)
                    // Closes the group opened for this entry after its three inner groups have
                    // closed.
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
