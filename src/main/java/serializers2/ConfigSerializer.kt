/*
 * Combines three serializers in one class, chosen by kind: JSONObject, InAppConfig and
 * TrackingOptOutConfig. Decoding reads nothing from the decoder and returns a fixed value per
 * kind. Encoding kind 0 writes any value as a JSON element, converting locations to GeoLocation
 * and other values by runtime type. Kinds 1 and 2 open a composite on their descriptor, write
 * elements by the indices their ConfigDescriptorBuilder registered, then finish with v. Each call
 * to e builds a new descriptor, so one encode of kind 2 builds it five times.
 */
package serializers2

import android.location.Location
import config.ControllerLogMessage
import config.InAppUtils
import config.InAppUtilsDefaults
import config.ResourceData
import geo.GeoLocation
import app.text.compose.f_2
import java.util.ArrayList
import java.util.Date
import json.PushIntentHelper
import ni.g_2
import ni.i_2
import org.json.JSONArray
import org.json.JSONObject
import pi.b0_2
import qi.m_2
import qi.n_2
import qi.t_2
import ri.u_2
import app.utils.DensityUtil

/**
 * 0 -> JSONObject
 * 1 -> InAppConfig
 * 2 -> TrackingOptOutConfig
 */
class ConfigSerializer(
    @JvmField
    val kind: Int
) : li.a_2<Any> {
    /**
     * The decoder is ignored, so decoding yields the same default for kind 1 or 2 whatever the
     * input holds.
     */
    override fun b(decoder: oi.b_2): Any =
        when (this.kind) {
            0 -> Any()
            1 -> ResourceData()
            else -> InAppUtilsDefaults.defaultInAppUtils()
        }

    override fun d(encoder: u_2, value: Any) {
        // The set is empty, so the list written at index 2 for kind 2 is always empty, and the
        // capacity below is its size, 0, not 10.
        val companion: Iterable<Class<*>> = emptySet()

        when (this.kind) {
            0 -> {
                when (value) {
                    is GeoLocation ->
                        encoder.r(GeoLocation.Companion.serializer(), value)

                    is Location ->
                        encoder.r(
                            GeoLocation.Companion.serializer(),
                            GeoLocation(value.latitude, value.longitude)
                        )

                    else -> {
                        val serializer = m_2.Companion.serializer()
                        // Checks run in order, so a value counted as an array by DensityUtil is
                        // handled before the Number, String and other checks.
                        val value2: m_2 = when {
                            DensityUtil.isArray(value) -> {
                                PushIntentHelper.toJsonArray(JSONArray(value))
                            }
                            value is Number -> {
                                t_2(value, false)
                            }
                            value is String -> {
                                n_2.a(value)
                            }
                            value is Boolean -> {
                                t_2(value, false)
                            }
                            value is Date -> {
                                // A Date is written as its millisecond timestamp from getTime.
                                t_2(value.time, false)
                            }
                            value is JSONArray -> {
                                PushIntentHelper.toJsonArray(value)
                            }
                            value is JSONObject -> {
                                PushIntentHelper.toJsonObject(value)
                            }
                            else -> {
                                // Any other type falls back to its toString text.
                                n_2.a(value.toString())
                            }
                        }
                        encoder.r(serializer, value2)
                    }
                }
            }

            // Nothing from the ResourceData is read; index 0 is an empty list and index 1 is
            // false.
            1 -> {
                value as ResourceData
                val descriptor = e()
                val composite = encoder.a(descriptor)
                // optOutActivities is always written as an empty list
                composite.q(
                    e(),
                    0,
                    f_2.d(b0_2.a),
                    ArrayList<String>(if (companion is Collection<*>) companion.size else 10)
                )
                composite.c(e(), 1, false)
                composite.v(descriptor)
            }

            else -> {
                value as InAppUtils
                val descriptor = e()
                val composite = encoder.a(descriptor)
                // Index 0 is written as true regardless of value; only indices 1 and 3 come from
                // the InAppUtils.
                composite.c(e(), 0, true)
                composite.c(e(), 1, value.isDeviceAttributeTrackingEnabled)
                composite.q(
                    e(),
                    2,
                    f_2.d(b0_2.a),
                    companion.map { it.name }
                )
                composite.q(
                    e(),
                    3,
                    ControllerLogMessage.Companion.serializer(),
                    value.screenNameTrackingConfig
                )
                // The composite is closed with the same descriptor it was opened with, after all
                // elements are written.
                composite.v(descriptor)
            }
        }
    }

    /**
     * The type-parameter array is empty in every kind; the third argument fills in the elements,
     * and kind 0 passes i_2.b in its place.
     */
    override fun e(): g_2 =
        when (this.kind) {
            0 -> H4.f_2.i(
                "JSONObject",
                arrayOf<g_2>(),
                i_2.b
            )

            1 -> H4.f_2.i(
                "InAppConfig",
                arrayOf<g_2>(),
                ConfigDescriptorBuilder.OPT_OUT_DESCRIPTOR
            )

            else -> H4.f_2.i(
                "TrackingOptOutConfig",
                arrayOf<g_2>(),
                ConfigDescriptorBuilder.TRACKING_CONFIG_DESCRIPTOR
            )
        }
}
