/*
 * Fetcher that gives a square Size whose sides both equal the screen's longer pixel edge, read
 * from the context's display metrics on each fetch; equality follows the context.
 */
package image.size

import android.content.Context
import image.loader.ImageLoader

internal class ScreenSizeFetcher(
    private val context: Context
) : Fetcher {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenSizeFetcher && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()

    override fun fetch(loader: ImageLoader): Any? {
        val displayMetrics = context.resources.displayMetrics
        // For a 1080 by 2400 display, both sides become 2400.
        val size = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = PixelDimension(size)
        return Size(dimension, dimension)
    }
}
