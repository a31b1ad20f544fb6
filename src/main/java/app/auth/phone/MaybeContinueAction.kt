/*
 * A no-argument callback that passes the current text to the continue handler only while the
 * visibility state reads true. It extends FunctionReferenceImpl, so it also carries a name and a
 * signature for that reference.
 */
package app.auth.phone

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

// Reference to the local function maybeContinue of CodeValidationView.
internal class MaybeContinueAction : FunctionReferenceImpl, () -> Unit {
    val visibleState: State<Boolean>
    val textState: MutableState<String>
    val onContinue: (String) -> Unit
    val kind: Int
    /**
     * The super arguments give arity 0, the owner class, the function name and its JVM signature
     * string, which reflection and toString use.
     */
    public constructor(onContinue: (String) -> Unit, visibleState: State<Boolean>, textState: MutableState<String>, kind: Int) : super(
        0,
        Intrinsics.Kotlin::class.java,
        "maybeContinue",
        "CodeValidationView\$maybeContinue(Lkotlin/jvm/functions/Function1;Landroidx/compose/runtime/State;Landroidx/compose/runtime/MutableState;)V",
        0
    )
    {
        this.kind = kind;
        this.onContinue = onContinue;
        this.visibleState = visibleState;
        this.textState = textState;
    }
    override fun invoke() {
        // Both branches run the same check, so the kind does not change behaviour.
        when (kind) {
            // While the visibility state is false the call does nothing, and the text stays in the
            // state.
            0 -> if (visibleState.value) {
                onContinue.invoke(textState.value)
            }
            else -> if (visibleState.value) {
                onContinue.invoke(textState.value)
            }
        }
    }
}
