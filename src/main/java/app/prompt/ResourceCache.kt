/*
 * Holds a context wrapper for each instance and a cache shared by every instance.
 */
package app.prompt

import android.content.Context
import android.util.LruCache
import app.holder2.TaggedHolder

class ResourceCache(context: Context) {

    val enabled: Boolean = true

    val contextHelper = TaggedHolder(context)

    companion object {
        // LruCache counts each entry as size 1 by default, so this holds up to 32 entries.
        @JvmField
        val bitmapLruCache = LruCache<Any, Any>(32)
    }
}
