/*
 * Holds shared Compose modifiers in a companion object: a clickable with no indication and an
 * empty click handler, three fill modifiers built once, and a horizontal-padding layout built on
 * LayoutMeasurePolicy mode 2.
 */
package app.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

abstract class SdkInstance {
    companion object {
        /**
         * The interaction source and the empty click lambda are both remembered, so they keep the
         * same instances across recompositions.
         */
        @Composable
        fun Modifier.clickableWithoutIndication(): Modifier =
            this then Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember { {} }
            )

        val fillWidthModifier = Modifier.fillMaxWidth(1f)
        val fillHeightModifier = Modifier.fillMaxHeight(1f)
        val fillMaxSizeModifier = Modifier.fillMaxSize()

        /**
         * Mode 2 lets the content measure up to twice pad wider than the incoming max width and
         * places it at the origin.
         */
        fun Modifier.withHorizontalPadding(
            pad: Int
        ) = this then Modifier.layout(
            LayoutMeasurePolicy(pad, 2)
        )
    }
}
