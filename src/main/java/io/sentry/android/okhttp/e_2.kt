/*
 * Callback that stores a numeric value on span: kind 0 sets the request content length, and any
 * other kind sets the response content length.
 */
package io.sentry.android.okhttp

import Dg.k
import io.sentry.d_2
import kotlin.jvm.internal.n_2
import qg.C_2

class e_2(@JvmField val span: d_2, @JvmField val kind: Int) : n_2(1), k {
    override fun invoke(value: Any?): C_2 {
        when (kind) {
            0 -> {
                // A value that is not a Number throws on the cast.
                val l = (value as Number).toLong()
                span.b(l, "http.request_content_length")
            }
            else -> {
                val l = (value as Number).toLong()
                span.b(l, "http.response_content_length")
            }
        }
        return C_2.a
    }
}
