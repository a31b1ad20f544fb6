/*
 * Routes incoming intents to PayloadParser and ties push handling to the login state for as long
 * as the view model lives. On construction it starts the device repository whenever the logged-in
 * flow emits true and registers a PushMessageHandler. It also adds two ListenerDisposer
 * closeables, so clearing the view model removes that handler and releases the repository.
 * onNewIntent first offers the intent extras to the parser and falls back to reading the URI path
 * only when that gives null.
 */
package app.core

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.device.DeviceRepository
import app.notify.UserSession
import app.species.image.PayloadParser
import auth.UserService
import com.moengage.firebase.MoEFireBaseHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger2
import wrapper.internal.AppService

class DeepLinkViewModel(
    val pushHandler: DeviceRepository,
    val dataSource: UserSession,
    val purchaseService: BillingManager,
    val appService: AppService,
    val userService: UserService,
    val payloadHandler: PayloadParser,
) : ViewModel() {
    init {
        viewModelScope.launch {
            // collectLatest drops any unfinished start when a newer login value arrives; a false
            // value does nothing, and the repository is released only on clear.
            dataSource.loggedIn.collectLatest { isLoggedIn ->
                if (isLoggedIn) {
                    pushHandler.start()
                }
            }
        }
        val handler = PushMessageHandler(this)
        // ensure the MoEngage Firebase helper singleton exists
        if (MoEFireBaseHelper.b == null) {
            synchronized(MoEFireBaseHelper::class.java) {
                if (MoEFireBaseHelper.b == null) {
                    MoEFireBaseHelper.b = MoEFireBaseHelper(0)
                }
            }
        }
        ne.a_2.a.add(handler)
        // Closeables run when the view model is cleared: kind 0 removes the handler added above,
        // and kind 1 releases the repository.
        addCloseable(ListenerDisposer(handler, 0))
        addCloseable(ListenerDisposer(pushHandler, 1))
    }

    fun onNewIntent(intent: Intent?) {
        val logger = Logger2.instance
        logger.log("New intent received with extras: ${intent?.extras}")

        var payload: Map<String, String>? = null

        val extras = intent?.extras
        val parsedPayload = if (extras != null) {
            // Every extra is read as a string, and non-string or null values become empty strings,
            // so the map keeps one entry per key.
            val bundlePayload = extras.keySet().associateWith { key ->
                extras.getString(key) ?: ""
            }
            payloadHandler.parsePayload(bundlePayload)
        } else null
        // A non-null result means the extras were handled, so the URI is ignored.
        if (parsedPayload != null) {
            return
        }

        val uri = intent?.data
        if (uri != null) {
            logger.log("Parsing URI: $uri")
            uri.path?.let { path ->
                val segments = path.removePrefix("/").split("/")
                if (segments.contains("pages")) {
                    // For example, /pages/plushes-overview gives collection plush, and an unknown
                    // last segment still gives a shop payload with an empty collection.
                    val collection = when (segments.last()) {
                        "bracelets-overview" -> "bracelets"
                        "plushes-overview" -> "plush"
                        else -> null
                    }
                    payload = mapOf(
                        "type" to "shop",
                        "id" to "ID_SHOP_COLLECTION",
                        "KEY_COLLECTION" to (collection ?: "")
                    )
                } else if (segments.contains("products")) {
                    // The product id is the segment after products:
                    // /products/tracking-bracelet-blue?variant=3 gives KEY_PRODUCT
                    // tracking-bracelet-blue and KEY_VARIANT 3, while a path ending at products
                    // leaves payload null.
                    val productId = segments.getOrNull(segments.indexOf("products") + 1)
                    if (productId != null) {
                        if (productId.contains("tracking-bracelet") ||
                            productId.contains("tracking-plush")
                        ) {
                            payload = mapOf(
                                "type" to "shop",
                                "id" to "product-details",
                                "KEY_PRODUCT" to productId,
                                "KEY_VARIANT" to (uri.getQueryParameter("variant") ?: "")
                            )
                        } else {
                            payload = mapOf(
                                "type" to "shop",
                                "id" to "ID_SHOP_COLLECTION"
                            )
                        }
                    }
                }
                logger.log("URI parsed to: $payload")
            }
        }
        // Payload is still null here when there is no URI or its path contains neither pages nor
        // products.
        payloadHandler.parsePayload(payload)
    }
}
