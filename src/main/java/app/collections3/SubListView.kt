package app.collections3

import app.ui.util2.ComposeUiUtils
import items.PaymentItemList
import app.ui5.AbstractReadOnlyList

/**
 * Creates a live view of a range in a [PaymentItemList].
 *
 * Changes to the original list are reflected in this view. Indices are checked
 * against the size of the view, not of the original list.
 *
 * @param source The source list
 * @param offset Starting index (inclusive)
 * @param toIndex Ending index (exclusive)
 */
class SubListView(val source: PaymentItemList, val offset: Int, toIndex: Int) :
        AbstractReadOnlyList(),
        TrackedAnimalsList {

    val length: Int = run {
        // The range is checked against the source size only once, at creation, and length stays
        // fixed afterwards.
        ComposeUiUtils.checkFromToIndex(offset, toIndex, source.size)
        toIndex - offset
    }

    override fun get(index: Int): Any? {
        // Indices at or past length throw even if the source has that element.
        ComposeUiUtils.checkElementIndex(index, length)
        return source[offset + index]
    }

    override val size: Int
        get() = length

    override fun subList(fromIndex: Int, toIndex: Int): List<Any?> {
        ComposeUiUtils.checkFromToIndex(fromIndex, toIndex, length)
        // Nested views point straight at the source. For example, offset 2 with subList(1, 3)
        // covers source indices 3 and 4.
        return SubListView(source, offset + fromIndex, offset + toIndex)
    }
}
