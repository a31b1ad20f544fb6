/*
 * Fetcher that always returns the Size it was built with; equality and hash follow that size.
 */
package image.size

import image.loader.ImageLoader

internal class FixedSizeFetcher(val size: Size) : Fetcher {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeFetcher && size == other.size
    }

    override fun hashCode(): Int = size.hashCode()

    override fun fetch(loader: ImageLoader): Any {
        return size
    }
}
