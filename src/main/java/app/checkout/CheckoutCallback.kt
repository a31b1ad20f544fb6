/*
 * Feeds checkout SDK events and Retrofit callbacks into one suspended coroutine through the
 * continuation it holds. A Retrofit response resumes it with the Response, a Retrofit failure
 * resumes it with the exception, and checkout completion resumes it with true. The other events
 * only log, and whichever resuming path fires first decides what the caller gets.
 */
package app.checkout

import android.net.Uri
import android.webkit.PermissionRequest
import androidx.activity.ComponentActivity
import checkoutevents.ImageLogMessages
import checkoutkit.CheckoutEventListener
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import serializers.SerializableMarker
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CheckoutCallback(
    val continuation: CancellableContinuation<Any>,
) : CheckoutEventListener, Callback<Any> {
    /**
     * The activity argument is not stored; only the continuation is kept.
     */
    constructor(context: ComponentActivity, continuation: CancellableContinuation<Any>) : this(continuation)

    override fun onResponse(call: Call<Any>, response: Response<Any>) = continuation.resume(response)

    override fun onNavigationEvent(event: SerializableMarker?) {

    }

    override fun onCheckoutLinkClicked(uri: Uri?) {
        // Timber.tag applies to the next log call only, so it must come right before Timber.d.
        Timber.tag("Checkout")
        Timber.d("onCheckoutLinkClicked: $uri")
    }

    override fun onPermissionRequest(permissionRequest: PermissionRequest) {
        Timber.tag("Checkout")
        Timber.d("onPermissionRequest")
    }

    override fun onCheckoutCompleted(checkoutCompletedEvent: ImageLogMessages) {
        Timber.tag("Checkout")
        Timber.d("onCheckoutCompleted")
        // Resuming a continuation that is already resumed or cancelled throws, so this check skips
        // that case.
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }

    override fun onFailure(call: Call<Any>, e: Throwable) {
        continuation.resumeWithException(e)
    }
}
