/*
 * Pairs a deep-link payload with the user data loaded for it; toString prints the payload and two
 * user flags, and shows null for the flags when user is null.
 */
package app.species.image

import user.UserData

data class PushData(
    val pushPayload: SheetState?,
    val user: UserData?,
) {
    override fun toString(): String {
        return """
        ===========================================
        PUSH DATA:
        pushPayload=$pushPayload,
        user.isTrackingVipAnimal=${user?.isTrackingVipAnimal},
        user.hasRevealedMonthlyVipAnimal=${user?.hasRevealedMonthlyVipAnimal}
        ===========================================
    """.trimIndent()
    }
}
