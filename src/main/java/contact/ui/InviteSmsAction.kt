/*
 * Logs whether this is a reminder or a first invite, then builds an SMS compose intent for the
 * contact's number with the message as its body. The intent is handed to StartActivityHelper
 * together with a callback that reports the contact through onSent.
 */
package contact.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.util.StartActivityHelper
import contact.invite.Contact

class InviteSmsAction(
    private val reminder: Boolean,
    private val context: Context,
    private val contact: Contact,
    private val message: String,
    private val onSent: (Contact) -> Unit
): () -> Unit {

    override fun invoke() {
        // Logging happens before the intent is built, so the event is recorded whatever the start
        // attempt does.
        if (reminder) {
            AnalyticsLogger.logEvent(
                AnalyticsEvent.ContactReminded
            )
        } else {
            AnalyticsLogger.logEvent(
                AnalyticsEvent.ContactInviteInitiated
            )
        }

        // Binds this action's contact so the helper's callback needs no argument.
        val onResult = { onSent(contact) }

        val intent =
            Intent(
                "android.intent.action.SENDTO",
                Uri.parse("smsto:${contact.phoneNumber}")
            ).apply {
                // Puts the message text and the number into the intent as extras.
                putExtra("sms_body", message)
                putExtra("android.intent.extra.PHONE_NUMBER", contact.phoneNumber)
            }

        StartActivityHelper.startActivitySafely(
            context = context,
            intent = intent,
            onResult = onResult
        )
    }
}
