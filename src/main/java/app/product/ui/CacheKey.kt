package app.product.ui

/**
 * Data class equality lets identical position pairs of one route kind reuse one cached route shape.
 */
internal data class CacheKey(
    val from: ImagePositionData,
    val to: ImagePositionData,
    val kind: Int = 0
)
