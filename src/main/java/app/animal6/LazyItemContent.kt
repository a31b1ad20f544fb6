/*
 * Renders one row of a Compose lazy list: invoke receives the item scope, the row index, the
 * composer and the incoming change bits, takes the item from items by index and draws it according
 * to caseId. Case 0 shows an animal card, case 1 a selectable map style card, and any other caseId
 * a map style card with a price. The selection field changes meaning with the case: a Modifier,
 * the selected MapStyle, or a map from style to details. Each branch opens and closes its
 * replaceable groups in matching pairs, which the composer requires.
 */
package app.animal6

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.mapstyle.MapStyle
import app.mapstyle.MapStyleDetails
import app.mapstyle.ui.MapStyleCard

class LazyItemContent(
    val items: List<Any?>,
    val selection: Any?,
    val onSelect: (Any?) -> Unit,
    val caseId: Int
) : (Any?, Any?, Any?, Any?) -> Any? {
    override operator fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseId) {
            0 -> {
                val itemScope = p0 as LazyItemScope
                val index = (p1 as Number).toInt()
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // skip the item when neither its scope nor its index changed
                val scopeFlags = if ((changed and 0xe) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Bits in changed are checked afresh only when the caller left them unset; with
                // changed = 0 and neither scope nor index changed, dirty is 2 or 16 = 18, which
                // masks to 18 rather than 146, so the row is drawn, and skipping also needs bit
                // 128 to arrive set in changed.
                val dirty = if ((changed and 0x70) == 0) {
                    scopeFlags or (if (composer.changed(index)) 32 else 16)
                } else {
                    scopeFlags
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An index outside items throws, and an item of another type fails the cast.
                    val item = items[index] as AnimalDetails
                    composer.startReplaceableGroup(-520049732)
                    CollectedAnimalCard(item, selection as Modifier, onSelect, composer, 48)
                    composer.endReplaceableGroup()
                }
            }

            1 -> {
                val itemScope = p0 as LazyItemScope
                val index = (p1 as Number).toInt()
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val scopeFlags = if ((changed and 0xe) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                val dirty = if ((changed and 0x70) == 0) {
                    scopeFlags or (if (composer.changed(index)) 32 else 16)
                } else {
                    scopeFlags
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val style = items[index] as MapStyle
                    composer.startReplaceableGroup(2041013564)
                    // Identity, not equality, decides whether the card shows as selected, so an
                    // equal but distinct MapStyle instance is not highlighted.
                    val isSelected = style === selection as MapStyle?
                    composer.startReplaceableGroup(-72701764)
                    val invalid = composer.changed(onSelect) or composer.changed(style)
                    // The click lambda is kept in the composition and rebuilt only when onSelect
                    // or the style changed or nothing is stored yet, so otherwise the card
                    // receives the same lambda object on every recomposition.
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = { onSelect(style) }
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    MapStyleCard(style, null, isSelected, onClick as () -> Unit, composer, 48)
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                val itemScope = p0 as LazyItemScope
                val index = (p1 as Number).toInt()
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val scopeFlags = if ((changed and 0xe) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                val dirty = if ((changed and 0x70) == 0) {
                    scopeFlags or (if (composer.changed(index)) 32 else 16)
                } else {
                    scopeFlags
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val style = items[index] as MapStyle
                    composer.startReplaceableGroup(2041635610)
                    // A style missing from the map gives null details and so a null price; cards
                    // in this branch are never marked selected.
                    val details = (selection as Map<*, *>)[style] as MapStyleDetails?
                    val price = details?.price
                    composer.startReplaceableGroup(-72680989)
                    val invalid = composer.changed(onSelect) or composer.changed(style)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = { onSelect(style) }
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    MapStyleCard(style, price, false, onClick as () -> Unit, composer, 384)
                    composer.endReplaceableGroup()
                }
            }
        }
        return Unit
    }
}
