/*
 * Wraps composable content in a Box that can blur it. At runtime it picks a RenderEffect path on
 * API 31 and later, or a plain fallback that draws the content unblurred. Callers keep a BlurState
 * from rememberBlurState and pass it to BlurContainer. The state's enabled flag, radius and
 * durationMillis decide whether blur is applied and whether radius changes animate.
 */
package app.prompt

import android.os.Build
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.graphicsLayer

object BlurComposables {
    /**
     * Read once when the object is first used, since BlurEffect needs the platform RenderEffect
     * that exists only from API 31.
     */
    val supportsRenderEffect = Build.VERSION.SDK_INT >= 31

    @Composable
    fun BlurContainer(
        modifier: Modifier,
        blurState: BlurState,
        content: @Composable BoxScope.() -> Unit
    ) {
        if (supportsRenderEffect) {
            BlurContainerRenderEffect(blurState, modifier, content)
        } else {
            BlurContainerFallback(modifier, content)
        }
    }

    @Composable
    fun rememberBlurState(enabled: Boolean): BlurState {
        // The same BlurState survives recompositions, while enabled is rewritten on every
        // recomposition so it follows the latest argument.
        return remember { BlurState() }.also { it.enabled.value = enabled }
    }

    @Composable
    private fun BlurContainerRenderEffect(
        blurState: BlurState,
        modifier: Modifier,
        content: @Composable BoxScope.() -> Unit
    ) {
        // Animate the radius only when a positive duration is configured
        if (blurState.durationMillis > 0) {
            // Disabling targets 0, so with radius 10 and duration 300 toggling enabled animates
            // the blur between 0 and 10 over 300 ms.
            val targetRadius = if (blurState.enabled.value) blurState.radius else 0f
            val animatedRadius by animateFloatAsState(
                targetValue = targetRadius,
                animationSpec = tween(durationMillis = blurState.durationMillis),
                label = "Blur radius"
            )

            val blurredModifier = modifier.graphicsLayer {
                // A null effect at radius 0 leaves the layer unblurred instead of applying a
                // zero-radius blur.
                renderEffect = if (animatedRadius > 0f) {
                    BlurEffect(animatedRadius, animatedRadius)
                } else {
                    null
                }
            }
            Box(modifier = blurredModifier, contentAlignment = Alignment.TopStart) {
                content()
            }
        } else {
            Box(
                modifier = modifier.graphicsLayer {
                    // Without animation the blur switches on or off at once, and a radius of 0 or
                    // less counts as off.
                    renderEffect = if (blurState.enabled.value && blurState.radius > 0f) {
                        BlurEffect(blurState.radius, blurState.radius)
                    } else {
                        null
                    }
                },
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }
    }

    @Composable
    private fun BlurContainerFallback(
        modifier: Modifier,
        content: @Composable BoxScope.() -> Unit
    ) {
        // Below API 31 blurState is not consulted, so content is drawn sharp.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}
