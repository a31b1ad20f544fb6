/*
 * Draws a pull-to-refresh indicator: a box shifted vertically by an offset that shows a spinner
 * while refreshing and otherwise an arc. The arc's alpha animates towards the pull progress.
 * RefreshArcDrawer does the arc drawing and is passed to Canvas as its draw lambda.
 */
package app.ui.loader

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import modifiers.IndicatorModifiers
import theme.AppColors

/**
 * The shared 300 ms animation used for the arc's alpha.
 */
val spinSpec = tween<Float>(durationMillis = 300, easing = app.delegate.A_2.d)

@Composable
fun LoadingIndicator(
    modifier: Modifier,
    progress: () -> Float,
    color: Color
) {
    // Remembered so that the arrow path is reset and reused on every draw rather than created
    // again.
    val arcPath = remember { Path().apply { fillType = PathFillType.EvenOdd } }
    // Wraps the lambda so the animation target changes only when the returned value changes.
    val progressState = remember { derivedStateOf { progress() } }
    val animatedAlpha = animateFloatAsState(
        targetValue = progressState.value,
        animationSpec = spinSpec,
        label = ""
    )
    Canvas(
        modifier
            .semantics(mergeDescendants = true) {
                // Reports the raw progress to accessibility services against a 0 to 1 range.
                progressBarRangeInfo = ProgressBarRangeInfo(progress(), 0f..1f)
            }
            .padding(16.dp),
        remember(animatedAlpha, progress, color, arcPath) {
            RefreshArcDrawer(
                progressProvider = progress,
                alphaState = animatedAlpha,
                arcColor = color,
                arcPath = arcPath
            )
        }
    )
}

@Composable
fun PullRefreshIndicator(
    verticalOffset: () -> Float,
    isRefreshing: () -> Boolean,
    progress: () -> Float
) {

    val baseModifier = IndicatorModifiers.base
        .background(
            color = AppColors.surface,
            shape = RectangleShape,
        )
        .graphicsLayer { translationY = verticalOffset() }

    Box(
        modifier = baseModifier,
        contentAlignment = K0.a_2.e
    ) {
        // Read during composition, so a change switches between the spinner and the arc.
        if (isRefreshing()) {
            CircularProgressIndicator(
                modifier = Modifier.padding(16.dp),
                color = AppColors.accent,
                strokeWidth = 2.dp
            )
        } else {
            LoadingIndicator(
                modifier = Modifier,
                progress = progress,
                color = AppColors.accent
            )
        }
    }
}
