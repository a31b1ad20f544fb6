/*
 * Draws the label along an upper half-oval arc and "Content!" along a lower arc, using the
 * DrawScope's native canvas. With showContent, both lines are drawn plainly. Otherwise each word
 * and the second line fades and scales with its own AnimalState animatable, so every frame
 * reflects the running animations.
 */
package app.animal4

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import theme.AppColors

class AnimalTextDraw(
    private val showContent: Boolean,
    private val top: Float,
    private val right: Float,
    private val bottom: Float,
    private val lineSpacing: Float,
    private val lineHeight: Float,
    private val textSize: Float,
    private val context: Context,
    private val animalState: AnimalState
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        // A start of 180° with a 180° clockwise sweep traces the top half of the oval, from left
        // to right.
        val arcPath = Path().apply {
            addArc(0f, top, right, bottom, 180f, 180f)
        }

        val arcPath2 = Path().apply {
            // This arc is shifted down by lineSpacing and is lineHeight tall; bottom is not used
            // here.
            addArc(0f, top + lineSpacing, right, top + lineSpacing + lineHeight, 180f, 180f)
        }

        val paint = TextPaint().apply {
            this.textSize = this@AnimalTextDraw.textSize
            this.textAlign = Paint.Align.CENTER
            this.color = AppColors.textColor.toArgb()
            typeface = context.resources.getFont(R.font.opensans_extrabold)
        }

        if (showContent) {
            val canvas = drawScope.drawContext.canvas.nativeCanvas
            canvas.drawTextOnPath("New Animal", arcPath, 0f, 0f, paint)
            canvas.drawTextOnPath("Content!", arcPath2, 0f, 0f, paint)
        } else {
            val canvas = drawScope.drawContext.canvas.nativeCanvas

            // Alpha is clamped to 0..1 because a spring can overshoot. The scale below takes the
            // raw value, so the text can briefly grow past full size.
            paint.alpha = (animalState.newAlpha.value.coerceIn(0f, 1f) * 255).toInt()
            with(drawScope) {
                scale(
                    animalState.newAlpha.value,
                    animalState.newAlpha.value
                ) {
                    // Centre alignment places text at the arc's midpoint, so this offset pushes
                    // the first word left. For firstLength 3, integer 3 / 2 gives 1, and the
                    // offset is -1.8 × textSize.
                    canvas.drawTextOnPath(
                        animalState.text.chars,
                        0,
                        animalState.text.firstLength,
                        arcPath,
                        -((((animalState.text.firstLength / 2) + 0.8f) * textSize)),
                        0f,
                        paint
                    )
                }
            }

            paint.alpha = (animalState.animalAlpha.value.coerceIn(0f, 1f) * 255).toInt()
            with(drawScope) {

                scale(
                    animalState.animalAlpha.value,
                    animalState.animalAlpha.value
                ) {
                    // The matching offset pushes the second word right and is also derived from
                    // firstLength: a firstLength of 3 gives 1.25 × textSize.
                    canvas.drawTextOnPath(
                        animalState.text.chars,
                        animalState.text.secondStart,
                        animalState.text.secondLength,
                        arcPath,
                        ((((animalState.text.firstLength / 2) + 0.25f) * textSize)),
                        0f,
                        paint
                    )
                }
            }
            paint.alpha = (animalState.contentAlpha.value.coerceIn(0f, 1f) * 255).toInt()
            with(drawScope) {
                scale(
                    animalState.contentAlpha.value,
                    animalState.contentAlpha.value
                ) {
                    canvas.drawTextOnPath("Content!", arcPath2, 0f, 0f, paint)
                }
            }
        }
    }
}
