/*
 * Zero-argument callback that casts its bound receiver to Navigator and navigates back; the
 * constructor only forwards its arguments to a_2.
 */
package app.animal3

import app.navigation.Navigator
import kotlin.jvm.internal.a_2

internal class ReceiverFunctionAdapter(
    arity: Int,
    flags: Int,
    owner: Class<*>?,
    receiver: Any?,
    name: String,
    signature: String,
) : a_2(
    arity,
    flags,
    owner,
    receiver,
    name,
    signature,
),
    () -> Unit {
    override fun invoke() {
        (receiver as Navigator).navigateBack()
    }
}
