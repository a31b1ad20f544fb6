/*
 * Wraps a string-keyed map, with equality, hashing and text all delegated to that map, plus one
 * shared empty instance.
 */
package app.image2

import app.ui5.EmptyMaps

class Tags(val tags: Map<String, Any>) {

    companion object {
        val EMPTY = Tags(EmptyMaps.EMPTY)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Tags && tags == other.tags
    }

    override fun hashCode(): Int {
        return tags.hashCode()
    }

    override fun toString(): String {
        return "Tags(tags=${tags})"
    }
}
