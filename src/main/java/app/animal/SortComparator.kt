/*
 * Implements several orderings behind one Comparator, chosen by kind. The target holds whatever
 * the chosen ordering needs: a list of animals, a key selector, an image name, a reference ratio,
 * a collection comparator, another comparator, a parent SortComparator or a button toggle group.
 * Several kinds break ties with a second key, so elements that are equal on the primary key still
 * get a defined order. The secondary constructors fix kind at 0 and 5 and store the list or
 * comparator as target. All other kinds come from the primary constructor.
 */
package app.animal

import android.util.Rational
import animal.Animal
import app.collections.CollectionComparator
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import imageutil.ImageNames
import media.ProductImage
import app.shop.ShopCollection

class SortComparator(val target: Any?, val kind: Int) : Comparator<Any?> {
    /**
     * The list becomes target. Kind 0 reads its first element, so the list must be non-empty.
     */
    constructor(distance: LocationDistance, animals: List<*>) : this(animals, 0)
    constructor(comparator: Comparator<*>) : this(comparator, 5)

    override fun compare(p0: Any?, p1: Any?): Int {
        when (kind) {
            0 -> {
                val animal = (p0 as Animal)
                @Suppress("UNCHECKED_CAST")
                val animals = target as List<Animal>
                // Nearest to the first animal first; a missing location counts as distance 0.
                val other = p1 as Animal
                return compareValues(
                    LocationDistance.distanceBetween(
                        animals[0].lastLocation?.coordinates,
                        animal.lastLocation?.coordinates
                    ),
                    LocationDistance.distanceBetween(
                        animals[0].lastLocation?.coordinates,
                        other.lastLocation?.coordinates
                    )
                )
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val selector = target as (Any?) -> Any
                // Keys compare as strings, so numbers sort by their text: keys 10 and 9 order as
                // "10" before "9".
                val key = selector(p0).toString()
                return compareValues(key, selector(p1).toString())
            }

            2 -> {
                val name = target as String
                // The arguments are swapped so that images whose name equals target come first. If
                // p0 matches and p1 does not, the call is compareValues(false, true), which is
                // negative, so p0 goes first.
                return compareValues(
                    ImageNames.nameOf(p1 as ProductImage) == name,
                    ImageNames.nameOf(p0 as ProductImage) == name
                )
            }

            3 -> {
                // Quality is the smaller of the value and the target ratio divided by the larger,
                // so 1 means equal. For example, with target 16/9 (about 1.78), the ratio 4/3
                // (about 1.33) scores 0.75.
                val quality = { it: Rational ->
                    it.floatValue().let { value ->
                        val ratCompare = target as Rational
                        val sourceValue = ratCompare.floatValue()
                        if (value > sourceValue) sourceValue / value else value / sourceValue
                    }
                }

                // Comparing p1 against p0 sorts in descending order, so the ratio closest to
                // target comes first.
                return quality(p1 as Rational).compareTo(quality(p0 as Rational))
            }

            4 -> {
                val comparator = target as CollectionComparator
                val result = comparator.compare(p0, p1)
                // When the comparator finds two collections equal, their titles decide the order.
                return if (result == 0)
                    compareValues((p0 as ShopCollection).title, (p1 as ShopCollection).title)
                else
                    result
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val comparator = target as Comparator<Any?>
                var comparison = comparator.compare(p0, p1)
                // Ties are broken by passing each element's c value to L0.compare.
                if (comparison == 0) {
                    val node = (p0 as l1.n_2).c
                    val otherNode = (p1 as l1.n_2).c
                    comparison = androidx.compose.ui.node.a_2.L0.compare(node, otherNode)
                }
                return comparison
            }

            6 -> {
                val parent = target as SortComparator
                val result = parent.compare(p0, p1)
                // The parent's result decides the order. Only when the parent reports a tie do the
                // g values order the two elements.
                if (result == 0) {
                    val first = (p0 as l1.n_2).g
                    val second = (p1 as l1.n_2).g
                    return compareValues(first, second)
                }
                return result
            }

            else -> {
                val button = (p0 as MaterialButton)
                val otherButton = (p1 as MaterialButton)
                // Buttons order by t0, then unpressed before pressed, because false sorts before
                // true, and then by position within the group.
                var compare = button.t0.compareTo(otherButton.t0)
                if (compare == 0) {
                    compare = button.isPressed.compareTo(otherButton.isPressed)
                    if (compare == 0) {
                        // indexOfChild returns -1 for a button that is not in the group, which
                        // sorts that button first.
                        compare = (target as MaterialButtonToggleGroup).indexOfChild(button)
                            .compareTo(target.indexOfChild(otherButton))
                    }
                }
                return compare
            }
        }
    }
}
