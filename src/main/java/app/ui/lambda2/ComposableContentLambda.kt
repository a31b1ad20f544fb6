/*
 * Adapts a State holding composable content into a two-argument composer lambda, with kind
 * choosing how that content is emitted. Each branch first lets the composer skip the group when
 * the changed bits masked by 0xb equal 2 and it reports skipping. Otherwise kind 0 and the default
 * call the state's current value with the composer and 0, and kind 1 wraps a kind-0 copy of itself
 * inside a dialog layout.
 */
package app.ui.lambda2

import lambdas.ComposableLambdas
import layout.DialogLayouts
import modifier.ModifierCompanion
import runtime.Composer
import runtime.State
import semantics.SemanticsModifiers
import kotlin.jvm.internal.Lambda

class ComposableContentLambda(
    val kind: Int,
    val content: State
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                if ((p2 and 0xb) == 2 && p1.isSkipping()) {
                    p1.skipToGroupEnd()
                } else {
                    (content.value as Function2<Any?, Any?, Any?>).invoke(p1, 0)
                }
            }
            1 -> {
                if ((p2 and 0xb) == 2 && p1.isSkipping()) {
                    p1.skipToGroupEnd()
                } else {
                    // The semantics modifier uses ACTION_0, which marks the node as a dialog, and
                    // the wrapped content reads the same State on each call.
                    DialogLayouts.dialogLayout(
                        SemanticsModifiers.semantics(ModifierCompanion.INSTANCE, false, ViewActionLambda.ACTION_0),
                        ComposableLambdas.rememberComposableLambda(-533674951, ComposableContentLambda(0, content), p1),
                        p1,
                        48
                    )
                }
            }
            else -> {
                if ((p2 and 0xb) == 2 && p1.isSkipping()) {
                    p1.skipToGroupEnd()
                } else {
                    val testTag = PopupTestTags.localTestTag
                    (content.value as Function2<Any?, Any?, Any?>).invoke(p1, 0)
                }
            }
        }
    }

}
