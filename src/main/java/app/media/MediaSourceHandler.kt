/*
 * Points Android's MediaMetadataRetriever or MediaExtractor at an asset file descriptor. It passes
 * the descriptor's file, start offset and length, so only that slice of the file is read. The
 * load, URI, permission and checkout callbacks from the two listener interfaces are empty.
 */
package app.media

import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.webkit.PermissionRequest
import app.animal.ui.LayoutBlock
import app.checkout.CheckoutCompletedEvent
import app.content.WebEventListener
import java.io.IOException

class MediaSourceHandler : MediaEventListener, WebEventListener {
    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
        // The source must be an AssetFileDescriptor. Any other type throws ClassCastException, and
        // null throws NullPointerException.
        val descriptor = source as AssetFileDescriptor
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    /**
     * An IOException from the extractor's setDataSource passes straight through to the caller.
     */
    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any?) {
        val descriptor = source as AssetFileDescriptor
        extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    override fun onLoadEvent(event: LayoutBlock) {}
    override fun onOpenUri(event: Uri?) {}
    override fun onPermissionRequest(permissionRequest: PermissionRequest) {}

    override fun onMessage(checkoutCompletedEvent: CheckoutCompletedEvent) {}
}
