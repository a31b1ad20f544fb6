/*
 * Acts as the combine transform for several flows and picks one of five merges by caseIndex.
 */
package app.animal

import android.support.v4.media.session.AnimalScreens
import app.device.RemoteConfigParams
import app.mapstyle.MapStyle
import app.user.UserData
import billing.BillingProduct

class StatePairCombiner(private val caseIndex: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        return when (caseIndex) {
            0 -> Pair(first as ScreenState2, second as MapZoomLevel)
            1 -> {
                val firstStyle = first as MapStyle
                // The second style goes first in the pair
                Pair(second as MapStyle, firstStyle)
            }
            // Yields the group only at AnimalPath zoom when it is not the EMPTY instance;
            // otherwise it yields null.
            2 -> (first as AnimalGroup).takeIf {
                second === MapZoomLevel.AnimalPath && it !== AnimalGroup.EMPTY
            }
            // Drops products whose id, mapped by AnimalScreens.toPlanet, is in the second list; a
            // null product list stays null.
            3 -> (first as List<BillingProduct>?)?.filterNot { (second as List<Enum<*>?>).contains(AnimalScreens.toPlanet(it.productId)) }
            else -> Pair(first as RemoteConfigParams, second as UserData)
        }
    }
}
