package core.actions

import app.session.UserInputType
import actionbase.Action
import dismissal.DismissType

/**
 * actions is untyped and may be null; toString prints null for that case and [] for an empty list.
 */
class UserInputAction(
    dismissType: DismissType,
    // The type of user input action.
    val userInputType: UserInputType,
    // The ID of the widget associated with this action.
    val widgetId: Int,
    // List of actions for this user input.
    val actions: List<Any?>?
) : Action(dismissType) {

    override fun toString(): String {
        return "UserInputAction(userInputType=$userInputType, widgetId=$widgetId, actions=$actions) ${super.toString()}"
    }
}
