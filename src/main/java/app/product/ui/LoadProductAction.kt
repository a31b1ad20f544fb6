/*
 * Loads a product's details and gathers its video, FAQ and conservation status, then emits one
 * UiProductDetails event on the producer channel and logs a product-view analytics event.
 * loadProductDetails turns a missing id and handle, or any exception, into null. That makes the
 * main function send an ErrorState and return before any other fetch or analytics call. A failed
 * video or FAQ fetch is only logged before its result is unwrapped. An empty FAQ list is used when
 * there is no label or the unwrap yields null.
 */
package app.product.ui

import android.os.Bundle
import animal.ConservationStatus
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.billing.Failure
import app.billing.Result
import app.logging.Logger2
import app.shop.ProductDetails
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.channels.ProducerScope

/**
 * Fetches product details, video, FAQ, conservation status,
 * then sends them via eventChannel and logs analytics.
 */
internal suspend fun LoadProductAction(viewModel: ProductViewModel, eventChannel: ProducerScope<ShopEvent>) {
    val details = loadProductDetails(viewModel)
        ?: run {
            eventChannel.send(ErrorState("Can't load details"))
            return
        }

    // Video
    val video = details.media.url?.let { mediaUrl ->
        val resp = viewModel.videoService.fetchVideo(mediaUrl)
        if (resp is Failure) {
            Logger2.error("Can't load video for url: $mediaUrl")
        }
        Result.unwrap(resp)
    }

    // FAQ
    val faq = details.label?.let { label ->
        val resp = viewModel.shopService.fetchFaq(label)
        if (resp is Failure) {
            Logger2.error("Can't load faq for species: $label")
        }
        Result.unwrap(resp)
    } ?: persistentListOf()

    // Conservation status; without a label the animal name minus its last character is used
    val status: ConservationStatus = run {
        val label = details.label
        // Example: with no label and animalName "Lions", the status is looked up for "Lion".
        val speciesName = label ?: viewModel.animalName?.dropLast(1)
        if (speciesName != null) {
            val resp = viewModel.animalRepository.fetchStatus(speciesName)
            // A null unwrap result falls back to Vulnerable, the same as having no species name.
            Result.unwrap(resp) ?: ConservationStatus.Vulnerable
        } else {
            ConservationStatus.Vulnerable
        }
    }

    // Discount
    val discount = details.variants.any { it.price.availableForSale }

    eventChannel.send(UiProductDetails(details, status, discount, video, faq))

    // Analytics
    val variant = details.variants.firstOrNull { it.selected }
        ?: details.variants.lastOrNull()
    // The logged variant is the first selected one, else the last variant; with no variants at
    // all, an empty variant name is logged.
    AnalyticsLogger.logEventWithBundle(
        AnalyticsEvent.ShopProductViewed,
        Bundle().apply {
            putString("product_name", details.title)
            putString("variant_name", variant?.name ?: "")
        }
    )
}

private suspend fun loadProductDetails(viewModel: ProductViewModel): ProductDetails? {
    return try {
        val productId = viewModel.productId
        // The product id takes priority, and the handle is used only when the id is null.
        if (productId != null) {
            viewModel.shopService.getProductById(productId)
        } else {
            // With neither an id nor a handle this returns null, and the caller reports "Can't
            // load details".
            val handle = viewModel.productHandle ?: return null
            viewModel.shopService.getProductByHandle(handle)
        }
    } catch (e: Exception) {
        // Only a fixed message is logged, and the exception itself is not passed to the logger.
        Logger2.error("Can't load product details")
        null
    }
}
