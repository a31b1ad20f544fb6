/*
 * Callable whose result depends on switchField: it indexes into proxies, reads a CollectionItem's
 * title, or passes the joined proxies to obj.
 */
package app.mapstyle

import app.shop.CollectionItem
import io.sentry.G_2

class ProxyListLambda(private val switchField: Int, private val proxies: List<*>) : (Any?) -> Any? {

    // switchField selects which of the grouped lambdas runs
    override fun invoke(obj: Any?): Any? {
        return when (switchField) {
            0 -> {
                proxies[(obj as Number).toInt()]
                null
            }
            1 -> (proxies[(obj as Number).toInt()] as CollectionItem).title
            else -> {
                val target = obj as G_2
                // An empty list skips the call; otherwise the joined text is passed along with
                // "proxies".
                if (proxies.isNotEmpty()) {
                    target.n(proxies.joinToString(transform = io.sentry.android.okhttp.c_2.c), "proxies")
                }
                Unit
            }
        }
    }
}
