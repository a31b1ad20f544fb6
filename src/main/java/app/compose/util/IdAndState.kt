package app.compose.util

import enums.EnumHashes
import workstate.StateNames

/**
 * Equality comes from the data class; hashCode and toString are overridden below.
 */
internal data class IdAndState(
    var id: String,
    var state: Int,
) {
    // state holds an encoded enum value, so hashing and naming go through its helpers
    override fun hashCode(): Int = id.hashCode() * 31 + EnumHashes.hash(state)

    override fun toString(): String = "IdAndState(id=" + id + ", state=" + StateNames.nameOf(state) + ")"
}
