/*
 * Returns a composable lambda whose body is picked by an integer type, with two untyped inputs
 * cast to what the chosen branch needs. Type 0 draws an update-settings button, 1 a two-line
 * load-failure message, 2 a feed card, and any other value a plain button made from a label and a
 * click handler. An input of the wrong type fails with a ClassCastException only when the lambda
 * is composed.
 */
package app.profile

import actions.EntryAction
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import content.ContentItem
import feed.FeedCard
import feed.FeedEntry
import handlers.FeedController
import spacing.VerticalSpacer
import style.ButtonStyle
import theme.BodyStyle
import theme.ContentColor
import theme.SurfaceColor
import theme.TitleStyle
import ui.DefaultModifier
import widgets.AppButton

/**
 * Composable content selected by [type]; [first] and [second] hold its inputs.
 */
@Suppress("UNCHECKED_CAST")
fun settingsSectionContent(type: Int, first: Any?, second: Any?): @Composable () -> Unit = {
    when (type) {
        // The click action is remembered with context and state as keys, so it is rebuilt only
        // when either one changes. Its type 0 opens the app's settings page and sets state to
        // false.
        0 -> {
            val context = first as Context
            val state = second as MutableState<Any?>
            AppButton(
                DefaultModifier,
                "Update Settings",
                ButtonStyle.Primary,
                onClick = remember(context, state) { ShareOrSettingsAction(context, state, 0) },
            )
        }
        1 -> {
            Column(
                modifier = e9.a_2.K(DefaultModifier.background(SurfaceColor, RectangleShape))
                    .padding(bottom = 15.dp),
            ) {
                // A null item or a null name falls back to the generic text; an item named
                // "Photos" gives "We could not load Photos details".
                val item = first as ContentItem?
                val message = item?.name?.let { "We could not load $it details" }
                    ?: "We could not load the info etc"
                Text(message, color = ContentColor, textAlign = TextAlign.Center, style = TitleStyle)
                VerticalSpacer(Modifier.height(10.dp))
                // In this branch, second must be a non-null String, shown as the body under the
                // title.
                Text(second as String, color = ContentColor, textAlign = TextAlign.Center, style = BodyStyle)
            }
        }
        2 -> {
            val entry = first as FeedEntry
            val controller = second as FeedController
            // EntryAction always gets the fixed first argument 1 and is remembered for each
            // controller and entry pair.
            FeedCard(entry.content, remember(controller, entry) { EntryAction(1, controller, entry) })
        }
        else -> {
            // In the fallback, first must be a String label and second a no-argument function.
            AppButton(
                DefaultModifier.padding(top = 8.dp),
                first as String,
                onClick = second as () -> Unit,
            )
        }
    }
}
