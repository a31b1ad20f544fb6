/*
 * Action holding a phone number; toString puts it before the base Action's own text.
 */
package core.actions

import actionbase.Action
import dismissal.DismissType

class CallAction(
    dismissType: DismissType,
    // The phone number to dial
    val phoneNumber: String
) : Action(dismissType) {

    override fun toString(): String {
        return "CallAction(phoneNumber='$phoneNumber') ${super.toString()}"
    }
}
