/*
 * Adds one name/value pair, chosen by kind, to the request taken from the chain and returns
 * chain.f's result for the rebuilt request.
 */
package app.http

import Di.g_2
import yi.C_2
import yi.H_2
import yi.v_2
import java.time.ZonedDateTime

class HeaderInterceptor(val kind: Int) : v_2 {

    override fun a(chain: g_2): H_2 {
        return when (kind) {
            0 -> {
                val request = (chain.i as C_2).b()
                request.i("Accept", "application/vnd.example+json; version=1.0")
                chain.f(request.q())
            }
            else -> {
                val request = (chain.i as C_2).b()
                // The zone id, such as Europe/Paris, is read from the system default zone on every
                // request.
                request.i("Tz-Info", ZonedDateTime.now().zone.id)
                chain.f(request.q())
            }
        }
    }
}
