/*
 * A composable content lambda whose four untyped slots and kind decide what is drawn. Kind 0 draws
 * a code input, kind 1 a feed card or its hidden form, and kind 2 a timeline entry with an
 * optional label. Any other kind draws a centred icon, title, body and primary button. Callers
 * must fill each slot with the type its branch casts to, or composition throws. The secondary
 * constructor fixes kind 2 and reorders its arguments, so onPositioned lands in the second slot
 * and the entry and item in the third and fourth.
 */
package app.auth.phone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.buttons.PrimaryButton
import app.cards.CallbackAction
import app.cards.FeedItemAction
import app.feed.FeedEntry
import app.feed.FeedItem
import app.labels.describeEntry
import app.modifiers.CommonModifiers
import app.placeholders.HiddenFeedCard
import app.spacing.Gap
import app.theme.AppColors
import app.theme.AppTypography
import app.timeline.FeedBody
import app.timeline.FeedLabel
import app.timeline.NodePosition
import app.widgets.CodeInput
import app.widgets.FeedCard

internal class ScreenContentBuilder(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) {
    constructor(
        position: NodePosition,
        entry: FeedEntry,
        item: FeedItem,
        onPositioned: (LayoutCoordinates) -> Unit
    ) : this(position, onPositioned, entry, item, 2)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val textState = third as MutableState<String>
                val value = textState.value
                // Created once with no keys, so the same setter, which stores each typed string
                // unchanged, survives recomposition.
                val onValueChange = remember { FieldSetter(0, textState) }
                val onContinue = second as (String) -> Unit
                // Keyed on onContinue, so a new handler builds a new action while an unchanged
                // handler reuses the old one.
                val onDone = remember(onContinue) {
                    MaybeContinueAction(onContinue, fourth as State<Boolean>, textState, 1)
                }
                CodeInput(
                    value = value,
                    focusRequester = first as FocusRequester,
                    onValueChange = onValueChange,
                    onDone = onDone
                )
            }
            1 -> {
                val item = first as FeedItem?
                if (item != null) {
                    val onItemAction = third as (Any?) -> Unit
                    // Active items get two actions on the same callback, kinds 0 and 1. Hidden
                    // items instead get a dismiss action and a kind 2 item action.
                    if (item.isActive) {
                        // Keys on both the callback and the item, so a different item gets fresh
                        // actions instead of ones bound to the old item.
                        val primaryAction = remember(onItemAction, item) { FeedItemAction(0, onItemAction, item) }
                        val secondaryAction = remember(onItemAction, item) { FeedItemAction(1, onItemAction, item) }
                        FeedCard(item, second as (Any?) -> Unit, primaryAction, secondaryAction)
                    } else {
                        val onDismiss = fourth as (Any?) -> Unit
                        val dismissAction = remember(onDismiss) { CallbackAction(2, onDismiss) }
                        val itemAction = remember(onItemAction, item) { FeedItemAction(2, onItemAction, item) }
                        HiddenFeedCard(null, dismissAction, itemAction)
                    }
                }
            }
            2 -> {
                val position = first as NodePosition
                Column(
                    modifier = Modifier.padding(
                        start = 55.dp,
                        top = 10.dp,
                        end = 20.dp,
                        bottom = if (position != NodePosition.LAST) 50.dp else 20.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // The item's compact flag is passed to describeEntry to build the label.
                    val compact = (fourth as FeedItem).isCompact
                    val entry = third as FeedEntry
                    val label = describeEntry(entry, compact)
                    // When describeEntry returns null the label is skipped, but the body is still
                    // drawn.
                    if (label != null) {
                        // The second slot's callback receives the label's layout coordinates each
                        // time it is positioned.
                        FeedLabel(label, Modifier.onGloballyPositioned(second as (LayoutCoordinates) -> Unit))
                    }
                    // The body is drawn from the entry's header and content fields.
                    FeedBody(header = entry.header, content = entry.content)
                }
            }
            else -> {
                // Content is centred inside 20dp side padding, with fixed gaps of 40, 20, 20, 35
                // and 60dp between the items from the top down.
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Gap(Modifier.size(40.dp))
                    Icon(painterResource(2131230858), null, Modifier.size(40.dp), tint = AppColors.iconTint)
                    Gap(Modifier.size(20.dp))
                    // The first slot is the heading text and the second the body text, both
                    // centred in the text colour.
                    Text(
                        first as String,
                        color = AppColors.text,
                        textAlign = TextAlign.Center,
                        style = AppTypography.heading
                    )
                    Gap(Modifier.size(20.dp))
                    Text(
                        second as String,
                        color = AppColors.text,
                        textAlign = TextAlign.Center,
                        style = AppTypography.body
                    )
                    Gap(Modifier.size(35.dp))
                    // The third slot labels the button and the fourth is its click handler, on the
                    // shared base modifier at a fixed 55dp height.
                    PrimaryButton(
                        text = third as String,
                        onClick = fourth as () -> Unit,
                        modifier = CommonModifiers.base.height(55.dp)
                    )
                    Gap(Modifier.size(60.dp))
                }
            }
        }
    }
}
