package image.size

import app.common.Dimension

/**
 * A specified width and height of dimensions.
 *
 * @see Dimension
 */
data class Size(
    val width: Dimension,
    val height: Dimension,
) {

    /**
     * Specialized helpers for [Size] instances.
     */
    companion object {

        /**
         * A [Size] whose width and height are both [DefaultDimension].
         */
        val ZERO = Size(DefaultDimension, DefaultDimension)
    }

    /**
     * Prints both fields through Dimension's own toString, as Size(width=..., height=...).
     */
    override fun toString(): String = "Size(width=$width, height=$height)"
}
