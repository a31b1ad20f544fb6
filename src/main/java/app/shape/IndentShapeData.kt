/*
 * Holds the indent's centre offset, size and corner style for IndentShapeOutline.
 */
package app.shape

import style.CornerRadius

data class IndentShapeData(
    val xIndent: Float,
    val height: Float,
    val width: Float,
    val cornerRadius: CornerRadius
)
