/*
 * Supplies fixed log message prefixes as zero-argument functions, with the text chosen by an
 * integer kind when invoke runs.
 */
package core2

import properties.PropertiesBuilder

class DataUtilsMessage(private val kind: Int) : Function0<Any> {
    // the builder is not kept
    constructor(builder: PropertiesBuilder, kind: Int) : this(kind)

    /**
     * Kinds 0 and 1 produce identical text. Any kind outside 0 to 5, including negative values,
     * falls through to the putAttrLocation text.
     */
    override fun invoke() = when(kind) {
        0 -> "Core_DataUtils getDeviceId() : "
        1 -> "Core_DataUtils getDeviceId() : "
        2 -> "Core_DataUtils isArrayOf() : "
        3 -> "Core_DataUtils writeDataPointToStorage(): isStorageAndAPICallEnabled: false"
        4 -> "getActivities() : "
        5 ->  "Core_PropertiesBuilder putAttrDate() "
        else -> "Core_PropertiesBuilder putAttrLocation() "
    }
    companion object {
        /**
         * Shared instances exist only for kinds 0 to 4, so callers needing kind 5 or the fallback
         * text must construct their own.
         */
        @JvmField val DEVICE_ID_PRIMARY = DataUtilsMessage(0); @JvmField val DEVICE_ID_SECONDARY = DataUtilsMessage(1); @JvmField val IS_ARRAY_OF = DataUtilsMessage(2); @JvmField val WRITE_DATA_POINT = DataUtilsMessage(3); @JvmField val GET_ACTIVITIES = DataUtilsMessage(4)
    }
}
