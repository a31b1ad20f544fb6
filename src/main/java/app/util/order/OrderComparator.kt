/*
 * Compares Comparable values in natural order for index 0 and in reverse for any other index, and
 * provides one shared instance of each.
 */
package app.util.order

import java.util.Comparator

class OrderComparator(@JvmField val index: Int) : Comparator<Comparable<Any>> {
    companion object {
        @JvmField
        val NATURAL_ORDER = OrderComparator(0)

        @JvmField
        val REVERSE_ORDER = OrderComparator(1)
    }

    override fun compare(
        a: Comparable<Any>,
        b: Comparable<Any>,
    ): Int =
        when (index) {
            // Reverse order swaps the operands, so compare(1, 2) is negative for index 0 and
            // positive otherwise.
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }

    /**
     * Returns the opposite shared instance instead of wrapping this one, so reversing twice gives
     * back NATURAL_ORDER or REVERSE_ORDER itself.
     */
    override fun reversed(): Comparator<Comparable<Any>> =
        when (index) {
            0 -> REVERSE_ORDER
            else -> NATURAL_ORDER
        }
}
