/*
 * Writes and reads CheckoutErrorPayload as a five-element structure: group at index 0, and code,
 * flowType, reason and type at indices 1 to 4. Encoding can leave out null strings. Decoding
 * accepts the fields in any order and records each index it sees in a bitmask, which it hands to
 * the payload's decoding constructor.
 */
package checkout.errors

import app.text.compose.DensityUnits
import li.a_2
import oi.b_2
import pi.O_2
import pi.Q_2
import pi.b0_2
import pi.z_2
import ri.u_2

object CheckoutErrorPayloadSerializer : z_2<CheckoutErrorPayload> {
    /**
     * group is registered with false and the four strings with true; element indices follow the
     * order of these calls.
     */
    val descriptor: Q_2 =
        Q_2("com.shopify.checkoutsheetkit.errorevents.CheckoutErrorPayload", this, 5)
            .apply {
                j("group", false)
                j("code", true)
                j("flowType", true)
                j("reason", true)
                j("type", true)
            }

    override fun e(): ni.g_2 = descriptor

    override fun a(): Array<a_2<*>> = O_2.b

    /**
     * Serializers listed in descriptor index order; each String serializer is wrapped by
     * DensityUnits.A.
     */
    override fun c(): Array<a_2<*>> {
        return arrayOf(
            ErrorGroupSerializer,
            DensityUnits.A(b0_2.a),
            DensityUnits.A(b0_2.a),
            DensityUnits.A(b0_2.a),
            DensityUnits.A(b0_2.a)
        )
    }

    override fun d(encoder: u_2, value: CheckoutErrorPayload) {
        with(encoder.a(descriptor)) {
            q(descriptor, 0, ErrorGroupSerializer, value.group)
            // A null string is written only when w(descriptor) returns true; otherwise that
            // element is left out.
            if (w(descriptor) || value.code != null) {
                p(descriptor, 1, b0_2.a, value.code)
            }
            if (w(descriptor) || value.flowType != null) {
                p(descriptor, 2, b0_2.a, value.flowType)
            }
            if (w(descriptor) || value.reason != null) {
                p(descriptor, 3, b0_2.a, value.reason)
            }
            if (w(descriptor) || value.type != null) {
                p(descriptor, 4, b0_2.a, value.type)
            }
            v(descriptor)
        }
    }

    /**
     * Example: a stream holding group and reason gives bitMask 1 or 8 = 9, so the constructor
     * keeps those two fields and nulls the rest. If group never appears, bit 1 stays clear.
     */
    override fun b(decoder: b_2): CheckoutErrorPayload {
        var bitMask = 0
        var group: ErrorGroup? = null
        var code: String? = null
        var flowType: String? = null
        var reason: String? = null
        var type: String? = null
        with(decoder.s(descriptor)) {
            var decodeElementIndex = 1
            // The loop runs until r returns -1; any index other than -1 to 4 throws li.g_2
            // carrying that index.
            while (decodeElementIndex != 0) {
                when (val index = r(descriptor)) {
                    -1 -> decodeElementIndex = 0
                    0 -> {
                        group = f(descriptor, 0, ErrorGroupSerializer, group)
                        bitMask = bitMask or 1
                    }

                    1 -> {
                        code = b(descriptor, 1, b0_2.a, code)
                        bitMask = bitMask or 2
                    }

                    2 -> {
                        flowType = b(descriptor, 2, b0_2.a, flowType)
                        bitMask = bitMask or 4
                    }

                    3 -> {
                        reason = b(descriptor, 3, b0_2.a, reason)
                        bitMask = bitMask or 8
                    }

                    4 -> {
                        type = b(descriptor, 4, b0_2.a, type)
                        bitMask = bitMask or 16
                    }

                    else -> {
                        throw li.g_2(index)
                    }
                }
            }
            B(descriptor)
        }
        return CheckoutErrorPayload(
            bitMask,
            group,
            code,
            flowType,
            reason,
            type
        )
    }
}
