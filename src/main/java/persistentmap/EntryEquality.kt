/*
 * Supplies shared two-argument comparators used by the trie's equalsWith when comparing maps.
 * Kinds 0, 1, 6 and 7 cast the second argument to LinkedValue and compare the first argument with
 * its wrapped value, while kinds 2 to 5 compare the two arguments directly with ==. The companion
 * holds one reusable instance per kind.
 */
package persistentmap

import kotlin.jvm.internal.Lambda
import orderedmap.LinkedValue

/**
 * 0 -> ENTRY_KEY_EQUALS
 * 1 -> ENTRY_VALUE_EQUALS
 * 2 -> KEY_EQUALS
 * 3 -> VALUE_EQUALS
 * 4 -> ENTRY_EQUALS
 * 5 -> REFERENCE_EQUALS
 * 6 -> NODE_EQUALS
 * 7 -> SIZE_EQUALS
 */
class EntryEquality(
    arity: Int,
    @JvmField
    val kind: Int
) : Lambda<Boolean>(arity), Function2<Any?, Any?, Boolean> {
    /**
     * Each constant is a single shared instance, so passing it costs no allocation; the arity is
     * handed to Lambda unchanged.
     */
    @Suppress("ClassName")
    companion object {
        @JvmField
        val ENTRY_EQUALS = EntryEquality(arity = 2, kind = 4)

        @JvmField
        val ENTRY_KEY_EQUALS = EntryEquality(arity = 2, kind = 0)

        @JvmField
        val ENTRY_VALUE_EQUALS = EntryEquality(arity = 2, kind = 1)

        @JvmField
        val KEY_EQUALS = EntryEquality(arity = 2, kind = 2)

        @JvmField
        val REFERENCE_EQUALS = EntryEquality(arity = 2, kind = 5)

        @JvmField
        val SIZE_EQUALS = EntryEquality(arity = 2, kind = 7)

        @JvmField
        val VALUE_EQUALS = EntryEquality(arity = 2, kind = 3)

        @JvmField
        val NODE_EQUALS = EntryEquality(arity = 2, kind = 6)
    }

    /**
     * Equality here is structural (==, which calls equals), never identity, even for
     * REFERENCE_EQUALS.
     */
    override fun invoke(value: Any?, p2: Any?): Boolean {
        val results = when (this.kind) {
            // If p2 is not a LinkedValue, the cast throws ClassCastException instead of returning
            // false.
            0 -> {
                p2 as LinkedValue
                value == p2.value
            }

            1 -> {
                p2 as LinkedValue
                value == p2.value
            }

            2 -> value == p2
            3 -> value == p2
            4 -> value == p2
            5 -> value == p2
            6 -> {
                p2 as LinkedValue
                value == p2.value
            }

            else -> {
                p2 as LinkedValue
                value == p2.value
            }
        }
        return results
    }
}
