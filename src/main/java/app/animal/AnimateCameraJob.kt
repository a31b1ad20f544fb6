/*
 * Drives camera state from the map sheet's vertical offset: offsets pass through FlowOperator,
 * SheetOffsetCollector maps them using zoom, and ExpandMessageCollector writes cameraState.
 */
package app.animal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import animation.expand.ExpandState
import flows.FlowOperator
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest

class AnimateCameraJob(
    private val mapState: ExpandState,
    private val zoom: Float,
    private val cameraState: MutableState<CameraState?>
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun run() {
        val offsetFlow = snapshotFlow { mapState.y }
        val distinctOffsetFlow = FlowOperator(offsetFlow, 4)

        // transformLatest drops an unfinished mapping once a newer offset arrives, so stale
        // offsets never reach the camera.
        val normalizedOffsetFlow = distinctOffsetFlow.transformLatest(
            SheetOffsetCollector(
                mapState = mapState,
                sheetMinOver = zoom
            )
        )

        normalizedOffsetFlow.collectLatest(ExpandMessageCollector(cameraState))
    }
}
