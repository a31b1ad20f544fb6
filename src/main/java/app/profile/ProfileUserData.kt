/*
 * An immutable profile snapshot held in the view model's state flow; user may be null.
 */
package app.profile

import app.user.UserData

data class ProfileUserData(
    val user: UserData?,
    val canTrackVipAnimal: Boolean,
    val vipContentAvailable: Boolean,
    val animalsCount: Int,
)
