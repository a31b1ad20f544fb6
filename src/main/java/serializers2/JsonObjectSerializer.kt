/*
 * Serializes two kinds by kind: a JSONObject carried as a JSON element, and Unit as an empty
 * structure. Kind 0 decodes a string and parses it into a JSONObject, and encodes by converting
 * the object to a JSON tree. Kind 1 decodes by opening the structure and requiring that it has no
 * elements, and encodes by opening and closing it at once. Its descriptor is built lazily on the
 * first call to e.
 */
package serializers2

import core2.DispatchFunction
import json.PushIntentHelper
import ni.g_2
import ni.h_2
import org.json.JSONObject
import qi.m_2
import qi.z_2
import ri.u_2

/**
 * 0 -> JSONObject
 * 1 -> Unit
 */
class JsonObjectSerializer(
    @JvmField
    val kind: Int
) : li.a_2<Any> {
    @JvmField
    val descriptor: Any

    init {
        // Under PUBLICATION, concurrent first calls may each run the initializer, but all of them
        // see the first value stored.
        descriptor = when (this.kind) {
            1 -> lazy(
                LazyThreadSafetyMode.PUBLICATION,
                DispatchFunction(this, 16)
            )

            else -> H4.f_2.i(
                "JSONObject",
                arrayOf<g_2>(),
                ni.i_2.b
            )
        }
    }

    override fun e(): g_2 =
        when (this.kind) {
            0 -> descriptor as h_2

            else -> (descriptor as Lazy<*>).value as g_2
        }

    override fun b(decoder: oi.b_2): Any =
        when (this.kind) {
            // The text is parsed by the JSONObject constructor, which throws JSONException when
            // the text is not a valid object.
            0 -> JSONObject(decoder.n())
            else -> {
                val deserializer = e()
                val composite = decoder.s(deserializer)
                // the object has no elements, so the first index must already be the end
                val index = composite.r(e())
                // Any index other than -1 means the input has an element the empty structure
                // cannot hold, so decoding fails with that index in the message.
                if (index != -1) {
                    throw li.f_2("Unexpected index $index")
                }
                composite.B(deserializer)
                Unit
            }
        }

    override fun d(encoder: u_2, value: Any) {
        when (this.kind) {
            0 -> {
                val jsonObject: z_2 = PushIntentHelper.toJsonObject(value as JSONObject)
                encoder.r(m_2.Companion.serializer(), jsonObject)
            }

            else -> {
                // Writes an empty structure: the composite is closed immediately after opening.
                encoder.a(e()).v(e())
            }
        }
    }
}
