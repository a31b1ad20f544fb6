/*
 * Downloads an image over HTTP and decodes it into a Bitmap, returning null on a non-200 response,
 * undecodable data or any exception.
 */
package wrapper.internal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

suspend fun fetchImage(url: String): Bitmap? {
    return try {
        val connection = URL(url).openConnection() as HttpURLConnection
        // The inner finally disconnects even when decoding throws; the outer catch then prints the
        // trace and returns null.
        try {
            connection.doInput = true
            connection.connect()
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val input: InputStream = connection.inputStream
                input.use { BitmapFactory.decodeStream(it) }
            } else {
                null
            }
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
