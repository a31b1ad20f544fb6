/*
 * Implements an immutable map over a hash trie, where lookups hash the key, with null hashing to
 * 0, and descend from the root node at shift 0. Equality first rejects non-maps and maps of
 * another size, then compares tries directly with equalsWith when the other map is one of the
 * trie-backed types. It uses a LinkedValue-unwrapping comparator for ordered maps and a plain one
 * otherwise, falling back to AbstractMap's entry-by-entry check. The entry, key and value views
 * are new wrapper objects built on every access.
 */
package persistentmap

import immutablecollections.PersistentMap
import mapsupport.MapValues
import orderedmap.PersistentOrderedMap
import orderedmap.PersistentOrderedMapBuilder

class PersistentHashMap : AbstractMap<Any?, Any?>, PersistentMap {
    companion object {
        /**
         * EMPTY pairs the empty trie with size 0; size is stored separately and not recomputed
         * from the trie, so the two must agree.
         */
        @JvmField
        val EMPTY: PersistentHashMap =
            PersistentHashMap(
                node = TrieNode.EMPTY,
                size = 0
            )
    }

    @JvmField
    val node: TrieNode

    public override val size: Int

    /**
     * The same view class serves entries (kind 0) and keys (kind 1); a new view is created on each
     * read.
     */
    public override val entries: Set<Map.Entry<Any?, Any?>>
        get() = MapSetView(this, 0) as Set<Map.Entry<Any?, Any?>>

    public override val keys: Set<Any?>
        get() = MapSetView(this, 1) as Set<Any?>

    public override val values: Collection<Any?>
        get() = MapValues(this)

    public override fun containsKey(key: Any?): Boolean {
        // A null key uses hash 0, so it shares a bucket with any key whose hashCode is 0 and is
        // told apart by key comparison in the trie.
        val keyHash = key?.hashCode() ?: 0
        return node.containsKey(keyHash, key, 0)
    }

    public override operator fun get(key: Any?): Any? {
        val keyHash = key?.hashCode() ?: 0
        return node.get(keyHash, key, 0)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // Equal maps must have equal sizes, so a mismatch rules out equality before any trie is
        // walked.
        if (!(other is Map<*, *>) || size != other.size) {
            return false
        }
        // The ordered map's values are LinkedValue wrappers, so its comparator unwraps the other
        // side's value before comparing.
        return if (other is PersistentOrderedMap) {
            node.equalsWith((other as PersistentOrderedMap).hashMap.node, EntryEquality.ENTRY_KEY_EQUALS)
        } else if (other is PersistentOrderedMapBuilder) {
            node.equalsWith(
                (other as PersistentOrderedMapBuilder).hashMapBuilder.node,
                EntryEquality.ENTRY_VALUE_EQUALS
            )
        } else if (other is PersistentHashMap) {
            node.equalsWith((other as PersistentHashMap).node, EntryEquality.KEY_EQUALS)
        } else {
            // Only other map types reach AbstractMap.equals, which compares entry by entry.
            if (other is PersistentHashMapBuilder) node.equalsWith(
                (other as PersistentHashMapBuilder).node,
                EntryEquality.VALUE_EQUALS
            ) else super.equals(other)
        }
    }

    constructor(node: TrieNode, size: Int) : super() {
        this.node = node
        this.size = size
    }
}
