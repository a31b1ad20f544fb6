/*
 * Checkout error event with a required group and four optional strings. The decoding constructor
 * keeps only the fields whose bits are set. For example, seenFields 5 keeps group and flowType and
 * nulls code, reason and type. If bit 1 is clear, the group comes from O_2.f.
 */
package checkout.errors

import pi.O_2

data class CheckoutErrorPayload(
    val group: ErrorGroup,
    val code: String? = null,
    val flowType: String? = null,
    val reason: String? = null,
    val type: String? = null
) {
    // Used when decoding; each bit of seenFields marks an element that was present.
    constructor(
        seenFields: Int,
        group: ErrorGroup?,
        code: String?,
        flowType: String?,
        reason: String?,
        type: String?
    ) : this(
        if (1 != (seenFields and 1)) O_2.f(seenFields, 1, CheckoutErrorPayloadSerializer.descriptor) else group!!,
        if ((seenFields and 2) == 0) null else code,
        if ((seenFields and 4) == 0) null else flowType,
        if ((seenFields and 8) == 0) null else reason,
        if ((seenFields and 16) == 0) null else type
    )

    companion object
}
