package core.actions

import actionbase.Action
import dismissal.DismissType

/**
 * Action that copies textToCopy; message may be null and then prints as null.
 */
class CopyAction(
    dismissType: DismissType,
    // Optional message for the action.
    val message: String?,
    // The text to be copied.
    val textToCopy: String
) : Action(dismissType) {

    override fun toString(): String {
        return "CopyAction(message=$message, textToCopy='$textToCopy') ${super.toString()}"
    }
}
