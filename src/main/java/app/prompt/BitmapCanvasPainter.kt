/*
 * Paints a loaded image, or a flat background color, into a Compose draw scope as a function
 * object. First, the canvas size is packed by q_2.m and passed with imageFilter and the scope to
 * b_2.e. After that, either the image or the color is drawn. Both draws use SrcIn blending, so
 * they only show where earlier drawing in the layer left content.
 */
package app.prompt

import T0.b_2
import U0.I_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.core.graphics.drawable.toBitmap
import coil.compose.AsyncImagePainter
import work.q_2

class BitmapCanvasPainter(
    private val imageFilter: I_2,
    private val imageSource: AsyncImagePainter.State,
    private val maxWidth: Float,
    private val maxHeight: Float,
    private val backgroundColor: Color
): (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.apply {
            val canvasSize = q_2.m(size.width, size.height)
            b_2.e(imageFilter, this, canvasSize)
            // Only a Success state carries a drawable, so every other state, such as loading or
            // error, falls back to the plain color.
            if (imageSource is AsyncImagePainter.State.Success) {
                val bitmap = imageSource.result.drawable.toBitmap()
                val telemetryData = bitmap.asImageBitmap()
                val bitmapWidth = bitmap.width.toFloat()
                val bitmapHeight = bitmap.height.toFloat()
                val left: Float
                val top: Float
                val scale: Float
                // Scale the bitmap so it covers the canvas and center the part that overflows
                if (bitmapWidth * maxWidth > maxHeight * bitmapHeight) {
                    // Example: for a 200x100 bitmap with maxWidth 50 and maxHeight 80, 10000 >
                    // 8000 picks this branch, giving top 0, scale 0.5 and left (80 - 100) * 0.5 =
                    // -10.
                    top = 0f
                    scale = maxWidth / bitmapHeight
                    left = (maxHeight - bitmapWidth * scale) * 0.5f
                } else {
                    // Here, scale comes from maxHeight over the bitmap width, and the vertical
                    // offset takes the centering instead.
                    left = 0f
                    scale = maxHeight / bitmapWidth
                    top = (maxWidth - bitmapHeight * scale) * 0.5f
                }
                val transformableScope = drawContext
                val savedCanvas = transformableScope.size
                val canvasPainter = transformableScope.canvas
                // Saving here and restoring after drawImage keeps the translate and scale from
                // affecting anything drawn later on this canvas.
                canvasPainter.save()
                transformableScope.transform.translate(left, top)
                transformableScope.transform.scale(scale, scale, Offset.Zero)
                drawImage(telemetryData, blendMode = BlendMode.SrcIn)
                canvasPainter.restore()
                // This puts back the draw context size that was read before the transform.
                transformableScope.size = savedCanvas
            } else { drawRect(backgroundColor, blendMode = BlendMode.SrcIn) }
        }
    }
}
