/*
 * Forwards a stored modifier and composable block to a layout chosen by kind: 0 picks a dialog
 * layout, and any other value picks a simple stack.
 */
package app.ui.lambda2

import lambdas.ComposableLambda
import layout.DialogLayouts
import modifier.Modifier
import runtime.ChangedFlags
import runtime.Composer
import stack.StackLayouts
import kotlin.jvm.internal.Lambda

class ComposableWrapperLambda(
    val content: Modifier,
    val block: ComposableLambda,
    val changedFlags: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // Bit 1 is always set on the stored flags before they are updated and passed on.
        val bChanged = ChangedFlags.updateChangedFlags(changedFlags or 1)

        when (kind) {
            0 -> DialogLayouts.dialogLayout(content, block, p1, bChanged)
            else -> StackLayouts.simpleStack(content, block, p1, bChanged)
        }
    }

}
