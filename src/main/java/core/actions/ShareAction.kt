/*
 * Action holding text to share; toString puts it before the base Action's own text.
 */
package core.actions

import actionbase.Action
import dismissal.DismissType

class ShareAction(
    dismissType: DismissType,
    // The text to be shared.
    val shareText: String
) : Action(dismissType) {

    override fun toString(): String {
        return "ShareAction(shareText='$shareText') ${super.toString()}"
    }
}
