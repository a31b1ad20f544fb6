/*
 * Holds the finished result of an image load: the drawable, the request it came from, where the
 * data came from, the optional memory and disk cache keys, and two flags. The drawable() and
 * request() overrides expose the first two fields through ImageOutcome. Two results are equal only
 * when all seven fields match, and hashCode folds the same seven fields together.
 */
package app.image2

import android.graphics.drawable.Drawable
import app.source.DataSource
import app.cache.MemoryCacheKey

class ImageResult(
    val drawable: Drawable,
    val request: ScheduledCampaign,
    val dataSource: DataSource,
    val memoryCacheKey: MemoryCacheKey?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean
) : ImageOutcome() {

    override fun drawable(): Drawable = drawable

    override fun request(): ScheduledCampaign = request

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageResult &&
                drawable == other.drawable &&
                request == other.request &&
                dataSource == other.dataSource &&
                memoryCacheKey == other.memoryCacheKey &&
                diskCacheKey == other.diskCacheKey &&
                isSampled == other.isSampled &&
                isPlaceholderCached == other.isPlaceholderCached
    }

    /**
     * Each step multiplies by 31 before adding the next field's hash, so field order matters, and
     * the set of fields matches equals.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        // A null cache key adds 0 instead of throwing, so results without cache keys still hash.
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }

}
