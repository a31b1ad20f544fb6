/*
 * Pairs a party list with a TypedHolder callback as a value object: equals and hashCode both
 * depend on both fields, and toString prints both.
 */
package app.confetti

import app.compose.util.TypedHolder
import app.utils.DensityUtil

class PaymentFlowRequest(
    val party: List<Any>,
    val callback: TypedHolder,
): DensityUtil() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentFlowRequest) return false

        if (party != other.party) return false
        if (callback != other.callback) return false

        return true
    }

    /**
     * Seeds with the party hash and folds in the callback hash with multiplier 31, matching the
     * two fields equals compares.
     */
    override fun hashCode(): Int {
        var result = party.hashCode()
        result = 31 * result + callback.hashCode()
        return result
    }

    override fun toString(): String {
        return "Konfetti(party=$party, callback=$callback)"
    }

}
