/*
 * Encodes an ErrorGroup as its value string. Decoding compares the read string with every entry's
 * value and returns UNSUPPORTED when none matches, so unknown groups do not throw.
 */
package checkout.errors

import app.compose.util.Defaults
import li.a_2
import ni.g_2
import oi.b_2
import pi.V_2
import ri.u_2

object ErrorGroupSerializer : a_2<ErrorGroup> {
    val descriptor: V_2 = Defaults.createUniqueSerialDescriptor("ErrorGroup")

    override fun e(): g_2 = descriptor

    override fun d(
        encoder: u_2,
        value: ErrorGroup
    ) {
        encoder.t(value.value)
    }

    override fun b(decoder: b_2): ErrorGroup {
        val name = decoder.n()
        return ErrorGroup.entries.find { it.value == name }
            ?: ErrorGroup.UNSUPPORTED
    }
}
