/*
 * Loads src into an ImageView through Glide and applies a RoundedCornersTransform built from the
 * border style and corner radius; it runs as a Runnable. The first phase picks a typed Glide
 * request from the runtime type of src. The second phase applies the transform, loads and binds.
 * Each phase logs and swallows its own failure, so run never throws.
 */
package inapp

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import core.SdkInstance
import transform.RoundedCornersTransform
import widget.BorderStyle

internal class ImageLoadTask(
    private val cornerRadius: Float,
    private val sdkInstance: SdkInstance,
    private val context: Context,
    private val imageView: ImageView,
    private val src: Any?,
    private val borderStyle: BorderStyle,
    private val shouldLoadGif: Boolean
) : Runnable {
    override fun run() {
        val requestManager: RequestManager
        val resourceRequestBuilder: RequestBuilder<*>
        try {
            requestManager = Glide.with(context)
            // A Bitmap source decodes as a bitmap. Any other value, null included, is accepted
            // only as a GIF, and only when shouldLoadGif is set.
            resourceRequestBuilder = when (src is Bitmap) {
                true -> {
                    sdkInstance.logger.log(message = ImageLogMessage.LOADING_BITMAP)
                    requestManager.asBitmap()
                }
                else -> {
                    if (!shouldLoadGif) {
                        throw Exception("loadImage(): src type is not supported")
                    }
                    sdkInstance.logger.log(message = ImageLogMessage.LOADING_GIF)
                    requestManager.asGif()
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = ImageLogMessage.IMAGE_LOAD_FAILED)
            // Returning here keeps the second phase from touching a builder that was never
            // assigned.
            return
        }

        try {
            resourceRequestBuilder.transform(
                RoundedCornersTransform(
                    borderStyle,
                    cornerRadius
                )
            )
                .load(src)
                .into(imageView)
            sdkInstance.logger.log(message = ImageLogMessage.IMAGE_LOADED)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = ImageLogMessage.IMAGE_LOAD_FAILED)
        }
    }
}
