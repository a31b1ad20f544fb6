/*
 * Renders one animal list row chosen by an integer kind. Kinds 0 and 2 show the description with
 * 15 dp padding on different base modifiers; any other kind shows link buttons. Each branch wraps
 * onTap and animal in a RedemptionAction with its own code.
 */
package app.animal.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.animal.RedemptionAction
import app.animal.ui.AnimalTrackScreens
import app.animal.ui.AnimalUi
import animal.Animal

class AnimalLazyItem(
    private val kind: Int,
    private val animal: Animal,
    private val onTap: (Animal) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Any kind other than 0, 1 or 2 falls into else, so kind 3 from AnimalActions gets link
        // buttons with code 6.
        when (kind) {
                0 -> {
                    var mod = AnimalComponents.sharedModifier
                    // padding returns a new Modifier, so the result must be reassigned.
                    mod = mod.padding(15.dp)
                    // Keyed on onTap and animal, so the action is rebuilt only when either one
                    // changes.
                    AnimalUi.AnimalDescription(
                        animal = animal,
                        modifier = mod,
                        action = remember(onTap, animal) { RedemptionAction(3, onTap, animal) }
                    )
                }
                1 -> AnimalUi.AnimalLinkButtons(
                    animal = animal,
                    action = remember(onTap, animal) { RedemptionAction(4, onTap, animal) }
                )
                2 -> {
                    var mod = AnimalTrackScreens.defaultModifier
                    mod = mod.padding(15.dp)
                    AnimalUi.AnimalDescription(
                        animal = animal,
                        modifier = mod,
                        action = remember(onTap, animal) { RedemptionAction(5, onTap, animal) }
                    )
                }
                else -> AnimalUi.AnimalLinkButtons(
                    animal = animal,
                    action = remember(onTap, animal) { RedemptionAction(6, onTap, animal) }
                )
            }
    }
}
