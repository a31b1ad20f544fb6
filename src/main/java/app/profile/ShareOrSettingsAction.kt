/*
 * Acts as a click callback. Type 0 opens the system details screen for this app's own package. Any
 * other type shares the String held in state through a plain-text chooser. The one MutableState
 * holds a different kind of value for each type: a flag that type 0 clears, or the invite text
 * that the other types read.
 */
package app.profile

import app.analytics.AnalyticsEvent
import analytics.logAnalyticsEvent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import util.launchIntent

/**
 * Type 0 opens the app's settings page; other types share the text held in [state].
 */
class ShareOrSettingsAction(
    val context: Context,
    val state: MutableState<Any?>,
    val type: Int,
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                // The package URI limits the settings screen to this app.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(Uri.fromParts("package", context.packageName, null))
                context.startActivity(intent)
                state.value = false
            }
            else -> {
                // The cast is unchecked, so a non-String value here throws.
                val inviteText = state.value as String
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, inviteText)
                    type = "text/plain"
                }

                val shareIntent = Intent.createChooser(sendIntent, "Invite your friends")
                context.launchIntent(shareIntent)
                // The event is logged once the chooser is launched, whether or not the user shares
                // anything.
                logAnalyticsEvent(AnalyticsEvent.ContactLinkCopied)
            }
        }
    }
}
