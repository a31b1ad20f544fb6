/*
 * Provides two reusable content lambdas for animated visibility blocks, chosen by kind. Kind 0
 * emits VisibleContent and any other kind emits an AnimalUi surface card. Arguments arrive untyped
 * as scope, composer and an integer flag, and are cast in that order; a wrong argument type throws
 * ClassCastException. The flag is converted but never used, and both branches return Unit.
 */
package app.animal

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.animal.ui.AnimalUi
import widgets.VisibleContent

class AnimatedVisibilityLambda(val kind: Int) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                p0 as AnimatedVisibilityScope
                val composer = p1 as Composer
                (p2 as Number).toInt()
                VisibleContent.Content(0, composer)
                return Unit
            }
            else -> {
                p0 as AnimatedVisibilityScope
                val composer = p1 as Composer
                (p2 as Number).toInt()

                AnimalUi.SurfaceCard(
                    androidx.compose.foundation.layout.a_2.l(Modifier, 15, 0.0f, 2),
                    composer,
                    6,
                )
                return Unit
            }
        }
    }

    /**
     * These shared instances let callers pass the same lambda object on every composition.
     */
    companion object {
        val PRIMARY = AnimatedVisibilityLambda(0)
        val SECONDARY = AnimatedVisibilityLambda(1)
    }
}
