package app.core

import android.net.Uri
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.lifecycleScope
import com.zensanex.zensanex.MainActivity
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import kotlinx.coroutines.launch
import links.LinkRouter
import logging.Logger

/**
 * Callbacks of [MainActivity]. Kinds 0 and 1 handle pending dynamic link data;
 * any other kind registers new-intent handling inside a DisposableEffect.
 */
class ActivityCallbacks(private val activity: MainActivity, private val kind: Int) : (Any?) -> Any {

    /**
     * Kinds 0 and 1 behave identically; a null argument or a null link logs nothing and launches
     * no coroutine.
     */
    override fun invoke(argument: Any?): Any {
        when (kind) {
            0 -> {
                val data = argument as PendingDynamicLinkData?
                // Retrieve the deep link URI from the dynamic link data, if available.
                var link: Uri? = null
                if (data != null) {
                    link = data.link
                }
                // If a link is present, log it and launch a coroutine to handle the deep link.
                if (link != null) {
                    Logger.log("Dynamic link received: $link")
                    // The launch is tied to the activity's lifecycle, so link handling is
                    // cancelled if the activity is destroyed first.
                    activity.lifecycleScope.launch {
                        LinkRouter.handleIntent(link)
                    }
                }
                return Unit
            }

            1 -> {
                val data = argument as PendingDynamicLinkData?
                var link: Uri? = null
                if (data != null) {
                    link = data.link
                }
                if (link != null) {
                    Logger.log("Dynamic link received: $link")
                    activity.lifecycleScope.launch {
                        LinkRouter.handleIntent(link)
                    }
                }
                return Unit
            }

            else -> {
                // Any kind other than 0 or 1 casts to DisposableEffectScope, so passing anything
                // else throws a ClassCastException.
                val scope = argument as DisposableEffectScope
                // Route new intents to the view model's onNewIntent.
                val onNewIntent = activity.viewModelDelegate.value::onNewIntent
                activity.addOnNewIntentListener(onNewIntent)

                // Handle the current intent immediately.
                activity.viewModelDelegate.value.processIntent(activity.intent)

                // Remove the listener when disposed.
                return scope.onDispose {
                    activity.removeOnNewIntentListener(onNewIntent)
                }
            }
        }
    }
}
