/*
 * Attach-state listener for one ImageView that keeps the current job, target and request, plus a
 * one-shot attached flag. restart, getTarget, onViewAttachedToWindow and onViewDetachedFromWindow
 * all share these fields.
 */
package app.image2

import app.coroutines.CoroutineLauncher
import app.coroutines.MainDispatcher
import app.coroutines.SeoData
import app.dispatchers.IODispatcher
import android.os.Looper
import android.view.View
import android.widget.ImageView

class ViewAttachRequestManager(val imageView : ImageView ): View.OnAttachStateChangeListener {
    var job: SeoData? = null
    @JvmField
    var target: DeviceIdHandler? = null
    var request: RequestDelegate? = null
    var isAttached = false
    fun restart() = synchronized(this) {
        // The previous job is cancelled first, so at most one launched job stays referenced here.
        job?.cancel(null)
        job = CoroutineLauncher.launch(
            MainDispatcher,
            IODispatcher.dispatcher.context,
            null,
            RestartJob(this, null),
            2
        )
        // Cleared so the next getTarget call builds a fresh DeviceIdHandler.
        target = null
    }

    fun getTarget() : DeviceIdHandler = synchronized(this) {
        val target = target
        // The stored target is reused only on the main looper and only right after an attach; in
        // every other case the job is dropped and a new handler replaces it.
        if (target == null || Looper.myLooper() != Looper.getMainLooper() || !isAttached) {
            job?.cancel(null)
            job = null
            DeviceIdHandler(imageView, 1).also { this.target = it }
        } else {
            // Consuming the flag means a second call without a new attach creates a new handler.
            isAttached = false
            target
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        val request = request
        if (request != null) {
            isAttached = true
            // Reattaching enqueues the stored request again through its own loader.
            request.loader.enqueue(request.request)
        } else {
            return
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        val request = request
        if (request != null) {
            request.job.cancel(null)
            val target2 = request.lifecycle
            val target = request.target
            // lifecycle.c receives the target, when present, before it receives the request.
            target?.let(target2::c)
            target2.c(request)
        }
    }
}
