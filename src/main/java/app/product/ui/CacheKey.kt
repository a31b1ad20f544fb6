package app.product.ui

/**
 * Data class equality lets identical position pairs reuse one cached route shape.
 */
internal data class CacheKey(
    val from: ImagePositionData,
    val to: ImagePositionData
)
