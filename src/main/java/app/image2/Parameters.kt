/*
 * Wraps a map whose values are typed Nothing?, so only its keys carry information. Equality and
 * hashing delegate to that map, and iteration builds a fresh list of Range(key, null), one per
 * entry.
 */
package app.image2

import app.common.Range
import app.markers.Marker
import app.ui5.EmptyMaps

class Parameters(val entries: Map<String, Nothing?>) : Marker, Iterable<Range> {

    companion object {
        /**
         * One shared instance for the no-parameter case.
         */
        val EMPTY = Parameters(EmptyMaps.EMPTY)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Parameters && entries == other.entries
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    override fun iterator(): Iterator<Range> {
        // Sized to the entry count, so filling it never grows the backing array.
        val list = ArrayList<Range>(entries.size)
        for ((key, value) in entries) {
            val key = key
            val value = value
            // entries never carry a value
            if (value != null) throw ClassCastException()
            list += Range(key, null)
        }
        return list.iterator()
    }

    override fun toString(): String {
        return "Parameters(entries=${entries})"
    }
}
