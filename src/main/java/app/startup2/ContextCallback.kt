/*
 * Defines a callback that ignores its Context and returns an empty list.
 */
package app.startup2

import android.content.Context

val ContextCallback: (Context) -> List<Any> = {
    emptyList()
}
