/*
 * Draws one collected-animal card in a lazy list. Unless Compose may skip the call, it wraps
 * items[index] in an AnimalDetailsHolder and remembers a shop action built from the shop callback
 * and the group. It then passes the group's icon, title, subtitle and animal, with the track
 * callback, to CollectedAnimals.AnimalCard.
 */
package app.animal6

import androidx.compose.runtime.Composer
import app.animal.details.AnimalDetailsHolder
import app.auth.phone.ActionRunner
import app.modifiers.CardModifiers

class AnimalItemRenderer(
    val items: List<*>,
    val index: Int,
    val item: AnimalGroup,
    val onTrackNowClick: Function1<*, *>,
    val onShopNowClick: Function1<*, *>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the low two bits of changed equal 2, which means the caller reports no
        // change, and the composer is skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = CardModifiers.ITEM
            val details = AnimalDetailsHolder(items[index])
            val none = CollectedAnimals.NONE
            val group = item
            val trackNow = onTrackNowClick
            val shopNow = onShopNowClick
            composer.startReplaceGroup(-750473198)
            composer.startReplaceGroup(204220269)
            // Recreate the shop action only when its inputs change
            val invalid = composer.changed(shopNow) or composer.changed(group)
            var remembered = composer.rememberedValue()
            // Composer.Empty means the slot has no stored value yet, so the first composition
            // always builds an ActionRunner.
            if (invalid || remembered === Composer.Empty) {
                remembered = ActionRunner(7, shopNow, group)
                composer.updateRememberedValue(remembered)
            }
            val shopAction = remembered as () -> Unit
            composer.endReplaceGroup()
            val icon = group.icon
            val animal = group.animal
            CollectedAnimals.AnimalCard(icon, group.title, group.subtitle, animal, details, modifier, trackNow, shopAction, composer, 196608)
            composer.endReplaceGroup()
        }
    }
}
