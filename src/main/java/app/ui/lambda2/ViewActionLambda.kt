/*
 * Supplies small one-argument callbacks shared through the companion singletons, with kind
 * selecting the body and every kind returning Unit. Kinds 0 and 3 tag a semantics receiver as a
 * dialog or a popup, and the default repositions a popup layout.
 */
package app.ui.lambda2

import placement.PlacementScope
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import kotlin.jvm.internal.Lambda

/**
 * Lambda whose behaviour is chosen by [kind].
 *
 * @param kind Selects which behavior to invoke
 */
class ViewActionLambda(
    arity: Int,
    val kind: Int
) : Lambda<Any>(arity), Function1<Any?, Any> {

    override fun invoke(receiver: Any?): Any {
        return when (kind) {
            0 -> {
                Unit.also {
                    (receiver as SemanticsReceiver).set(SemanticsKeys.IsDialog, Unit)
                }
            }
            1 -> {
                Unit.also {
                    (receiver as Number).toLong()
                }
            }
            2 -> {
                Unit.also {
                    receiver as PlacementScope
                }
            }
            3 -> {
                Unit.also {
                    (receiver as SemanticsReceiver).set(SemanticsKeys.IsPopup, Unit)
                }
            }
            4 -> {
                Unit.also {
                    receiver as PlacementScope
                }
            }
            else -> {
                Unit.also {
                    val popup = receiver as PopupLayout
                    // Repositioning is skipped while the popup is detached from a window, so calls
                    // before attachment or after removal do nothing.
                    if (popup.isAttachedToWindow) {
                        popup.updatePosition()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * ACTION_0 is the dialog semantics marker used by ComposableContentLambda kind 1.
         */
        val ACTION_0 = ViewActionLambda(1, 0)

        val ACTION_1 = ViewActionLambda(1, 1)

        val ACTION_2 = ViewActionLambda(1, 2)

        val ACTION_3 = ViewActionLambda(1, 3)

        val ACTION_4 = ViewActionLambda(1, 4)

        /**
         * ACTION_5 expects a PopupLayout; passing anything else fails the cast.
         */
        val ACTION_5 = ViewActionLambda(1, 5)
    }
}
