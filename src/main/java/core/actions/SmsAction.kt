package core.actions

import actionbase.Action
import dismissal.DismissType

/**
 * Action with a recipient number and message body; both are non-null but may be empty.
 */
class SmsAction(
    dismissType: DismissType,
    // The phone number to which the SMS will be sent.
    val phoneNumber: String,
    // The message to be sent in the SMS.
    val message: String
) : Action(dismissType) {

    override fun toString(): String {
        return "SmsAction(phoneNumber='$phoneNumber', message='$message') ${super.toString()}"
    }
}
