/*
 * Wraps an AnimatorSet with an optional owner label as a Cancelable. Cancelling posts the work to
 * the animator thread, which logs the owner and this instance and then cancels the set.
 */
package animation

import android.animation.AnimatorSet
import com.mapbox.common.Cancelable
import com.mapbox.maps.threading.AnimationThreadController

data class HighLevelAnimatorSet(val owner: String?, val animatorSet: AnimatorSet) : Cancelable {
    override fun cancel() {
        AnimationThreadController.postOnAnimatorThread {
            "will cancel all the following running animations: $owner".log()
            "$this".log()
            // An exception from AnimatorSet.cancel is logged with the current thread name rather
            // than rethrown, so it does not escape onto the animator thread.
            try {
                animatorSet.cancel()
            } catch (e: Exception) {
                "AnimationManager: HighLevelAnimatorSet: Current Thread: ${Thread.currentThread().name}: Exception occurred while canceling overlapping animators by AnimatorSet".loge(e)
            }
        }
    }
}
