/*
 * Provides a map entry whose setValue writes through in one of two modes. In kind 0 the entry
 * comes from a builder's entries iterator. Setting a value updates the builder and, if iteration
 * has more elements, rebuilds the iterator's path so it resumes at the same next key. It then
 * copies the builder's modCount into the iterator. In kind 1 the backing map stores LinkedValue
 * wrappers, so setting a value replaces the wrapper while keeping its neighbour links.
 */
package persistentmap

import mapsupport.EntriesIterator
import mapsupport.MapEntry
import mapsupport.NodeIterator
import orderedmap.LinkedValue
import java.util.NoSuchElementException

class PersistentMapEntry : MapEntry, MutableMap.MutableEntry<Any?, Any?> {
    constructor(
        parentIterator: EntriesIterator,
        key: Any?,
        value: Any?
    ) : super(1, key, value) {
        kind = 0
        valueOrParentIterator = parentIterator
        entryValue = value
    }

    constructor(
        mutableMap: MutableMap<Any?, Any?>,
        key: Any?,
        value: LinkedValue
    ) : super(1, key, value.value) {
        kind = 1
        valueOrParentIterator = mutableMap
        entryValue = value
    }

    /**
     * Kind 1 keeps the LinkedValue wrapper in entryValue, so the getter unwraps it; kind 0 holds
     * the raw value.
     */
    override val value: Any?
        get() =
            when (this.kind) {
                0 -> entryValue
                else -> {
                    val list = entryValue as LinkedValue
                    list.value
                }
            }

    @JvmField
    val kind: Int

    /**
     * Holds an EntriesIterator in kind 0 and the backing mutable map in kind 1; setValue casts it
     * according to kind.
     */
    @JvmField
    val valueOrParentIterator: Any

    /**
     * Updated on every setValue, so value reflects the latest write even when the builder no
     * longer contains the key.
     */
    @JvmField
    var entryValue: Any?

    override fun setValue(updatedValue: Any?): Any? =
        when (this.kind) {
            0 -> {
                val oldValue = entryValue
                entryValue = updatedValue
                val persistentMap =
                    (valueOrParentIterator as EntriesIterator).base as BuilderEntriesIterator
                val map = persistentMap.builder
                val key = this.key
                // If the key was removed from the builder, only the local value changes and the
                // builder is not touched.
                if (map.containsKey(key)) {
                    val modificationCount = persistentMap.hasNext
                    if (modificationCount) {
                        if (!modificationCount) {
                            throw NoSuchElementException()
                        }
                        val iterator =
                            (persistentMap.path as Array<NodeIterator>)[persistentMap.pathLastIndex]
                        // The key at the current node iterator's index is read before put, so the
                        // resume point comes from the path as it stood.
                        val nextElementKey = iterator.buffer[iterator.index]
                        map.put(key, updatedValue)
                        // The path is rebuilt from the builder's current root at shift 0, using
                        // that key's hash (0 for null), so iteration continues from the same
                        // element.
                        persistentMap.resetPath(
                            nextElementKey?.hashCode() ?: 0,
                            map.node,
                            nextElementKey,
                            0
                        )
                    } else {
                        map.put(key, updatedValue)
                    }
                    // The iterator's expected count is matched to the builder's after this write,
                    // so later comparisons of the two agree.
                    persistentMap.expectedModCount = map.modCount
                }
                oldValue
            }

            else -> {
                val oldValue = entryValue as LinkedValue
                // The new wrapper copies previous and next, so the entry keeps its place in the
                // linked order.
                val updatedEntry = LinkedValue(updatedValue, oldValue.previous, oldValue.next)
                entryValue = updatedEntry
                (valueOrParentIterator as MutableMap<Any?, Any?>).put(key, updatedEntry)
                // The caller receives the old unwrapped value, not the wrapper.
                oldValue.value
            }
        }
}
