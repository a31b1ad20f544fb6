/*
 * Turns a list position into a value for each kind. Kinds 0 and 1 give fixed strings for collected
 * and uncollected animals. Kinds 2 and 3 read an id from the element through IdAccessor.ID or
 * EntryKeys.ID, and any other kind gives null.
 */
package app.animal6

import app.entries.EntryKeys
import app.lists.PaymentItemList

class ItemKeyMapper : (Int) -> Any? {
    val kind: Int
    val source: PaymentItemList

    constructor(source: PaymentItemList, kind: Int) {
        this.kind = kind
        // Loads the key accessor used by this kind
        when (kind) {
            3 -> EntryKeys.ID
            else -> IdAccessor.ID
        }
        this.source = source
    }

    constructor(source: PaymentItemList, kind: Int, flag: Boolean) {
        this.kind = kind
        this.source = source
    }

    override fun invoke(position: Int): Any? {
        when (kind) {
            0 -> {
                val index = position
                // The element is still read and cast, so a position out of range or an element of
                // the wrong type throws, even though the result is constant.
                val group = source.get(index) as AnimalGroup?
                return "collected_animal_item"
            }
            1 -> {
                val index = position
                val animal = source.get(index) as Animal?
                return "uncollected_animal_item"
            }
            2 -> {
                val index = position
                val element = source.get(index)
                return IdAccessor.ID.get(element)
            }
            3 -> {
                val index = position
                val element = source.get(index)
                return EntryKeys.ID.get(element)
            }
            else -> {
                val index = position
                source.get(index)
                return null
            }
        }
    }
}
