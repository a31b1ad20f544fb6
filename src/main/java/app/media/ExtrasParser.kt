/*
 * Builds a DataHolder from three optional JSON object strings: the first gives plain attributes,
 * the second gives coordinate attributes and the third gives date attributes. Each string is
 * parsed only when it is non-blank and InAppUtils.isValidJson accepts it. Entries are added in
 * that order, so a later putAttribute with the same key may meet an earlier one. As a StringStore,
 * this class does nothing on clear and write, and read returns null.
 */
package app.media

import inapp.InAppUtils
import app.format.DateParser
import app.geo.Coordinates
import app.storage.StringStore
import app.util2.DataHolder
import org.json.JSONException
import org.json.JSONObject

class ExtrasParser : StringStore {
    override fun clear() {}

    override fun read(): String? = null

    override fun write(value: String?, time: Long) {}

    companion object {
        /**
         * A JSONException escapes when a coordinate value lacks numeric latitude or longitude, or
         * when a date value cannot be read as a string.
         */
        @Throws(JSONException::class)
        fun parseExtras(
            serialControl1: String?,
            serialControl2: String?,
            serialControl3: String?,
            soi: Boolean
        ): DataHolder {
            val extras = DataHolder(1, false)
            if (!serialControl1.isNullOrBlank() && InAppUtils.isValidJson(serialControl1)) {

                JSONObject(serialControl1).apply {
                    keys().forEach { key ->
                        if (!key.isNullOrBlank())
                            // The raw JSON value is stored as it is, so nested objects or arrays
                            // are added as JSONObject or JSONArray.
                            extras.putAttribute(
                                value = get(key),
                                key = key
                            )
                    }

                }
            }
            if (!serialControl2.isNullOrBlank() && InAppUtils.isValidJson(serialControl2)) {
                JSONObject(serialControl2).apply {
                    // Each value must be a JSON object. The cast runs before the blank-key check,
                    // so a non-object value throws even under a blank key. Example:
                    // {"home":{"latitude":1.5,"longitude":2}} adds Coordinates(1.5, 2.0) under
                    // "home".
                    keys().forEach { key ->
                        val locationExtra = get(key) as JSONObject
                        if (!key.isNullOrBlank())
                            extras.putAttribute(
                                value = Coordinates(
                                    latitude = locationExtra.getDouble("latitude"),
                                    longitude = locationExtra.getDouble("longitude")
                                ),
                                key = key
                            )
                    }

                }
            }

            if (!serialControl3.isNullOrBlank() && InAppUtils.isValidJson(serialControl3)) {
                JSONObject(serialControl3).apply {
                    keys().forEach { key ->
                        if (!key.isNullOrBlank()) {
                            val dateString = getString(key)
                            // Dates go straight into the dateAttributes map rather than through
                            // putAttribute.
                            extras.dateAttributes[key] = DateParser.parse(dateString)
                        }
                    }
                }
            }
            // A true soi sets the holder's soi to false; when soi is false, the holder keeps the
            // value it was constructed with.
            if (soi) {
                extras.soi = false
            }

            return extras
        }
    }
}
