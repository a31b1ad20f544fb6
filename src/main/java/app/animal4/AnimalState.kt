/*
 * Shared animation state: three alphas that start at 0, and the label split into two word ranges.
 */
package app.animal4

import androidx.compose.animation.core.Animatable

class AnimalState {
    val newAlpha = Animatable(0f)
    val animalAlpha = Animatable(0f)
    val contentAlpha = Animatable(0f)

    /**
     * For "New Animal" this passes 3, 4 and 9 - 3 = 6.
     */
    val text = "New Animal".split(" ").run {
        TextRun(
            "New Animal".toCharArray(),
            this[0].length,
            this[0].length + 1,
            // length of the word after the space
            9 - this[0].length
        )
    }
}
