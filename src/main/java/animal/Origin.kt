/*
 * An animal's origin point, plus a flag that hides its date.
 */
package animal

data class Origin(
    val hideOriginDate: Boolean,
    val coordinates: LocationRecord,
)
