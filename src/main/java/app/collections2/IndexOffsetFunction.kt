package app.collections2

/** Kind 0 gives an item's offset relative to [index]; any other kind reports a missing element at [index]. */
internal class IndexOffsetFunction(
    private val index: Int,
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The kind is fixed at construction, so one instance always takes the same branch for every
     * item.
     */
    override fun invoke(item: Any?): Any? = when (kind) {
        0 -> {
            val indexedItem = item as IndexedItem<*>
            indexedItem.offset - index
        }
        else -> {
            (item as Number).toInt()
            // The cast runs before the throw, so a non-Number item fails with ClassCastException
            // instead of the index message.
            throw IndexOutOfBoundsException("Collection doesn't contain element at index $index.")
        }
    }
}
