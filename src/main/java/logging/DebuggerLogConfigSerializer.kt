/*
 * Converts DebuggerLogConfig to and from a structured encoding with three elements, logLevel,
 * isLoggingEnabled and expiryTime, all described by one shared descriptor. Reading takes element
 * indexes from the decoder until it gets -1, stores each value and records which ones arrived in a
 * bit mask that goes to the constructor. Writing emits the three elements in index order and then
 * closes the output.
 */
package logging

import pi.E_2
import pi.K_2
import pi.O_2
import pi.Q_2
import pi.g_2
import pi.z_2
import ri.u_2

internal object DebuggerLogConfigSerializer : z_2<DebuggerLogConfig> {
    private val descriptor: Q_2 = Q_2("com.moengage.core.internal.model.logging.DebuggerLogConfig", this, 3).apply {
        j("logLevel",false)
        j("isLoggingEnabled",false)
        j("expiryTime",false)
    }

    override fun a(): Array<li.a_2<*>> {
        return O_2.b
    }

    override fun b(decoder: oi.b_2): DebuggerLogConfig {
        val desc: Q_2 = descriptor
        val composite: oi.a_2 = decoder.s(desc)
        // bit mask of the elements that were read
        var seen = 0
        // These defaults remain for any element that is absent, and the seen mask passed along
        // with them records which values were actually read.
        var logLevel = 0
        var isLoggingEnabled = false
        var expiryTime = 0L
        var reading = true
        while (reading) {
            // Elements may arrive in any order; an index other than -1, 0, 1 or 2 throws with that
            // index.
            when (val index = composite.r(desc)) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    logLevel = composite.d(desc, 0)
                    // For example, if only logLevel and expiryTime are read, seen ends as 1 or 4 =
                    // 5.
                    seen = seen or 1
                }
                1 -> {
                    isLoggingEnabled = composite.h(desc, 1)
                    seen = seen or 2
                }
                2 -> {
                    expiryTime = composite.u(desc, 2)
                    seen = seen or 4
                }
                else -> {
                    throw li.g_2(index)
                }
            }
        }
        composite.B(desc)
        // The constructor arguments come in the order seen, logLevel, expiryTime,
        // isLoggingEnabled, which is not the descriptor order.
        return DebuggerLogConfig(seen, logLevel, expiryTime, isLoggingEnabled)
    }

    override fun c(): Array<li.a_2<*>> {
        return arrayOf(E_2.a, g_2.a, K_2.a)
    }

    override fun d(encoder: u_2, value: DebuggerLogConfig) {
        val desc: Q_2 = descriptor
        val output: u_2 = encoder.a(desc)

        // Each write uses the index that the descriptor declared for that name, although the
        // argument order differs between l and the other calls; v closes the structure after all
        // three.
        output.l(0, value.logLevel, desc)
        output.c(desc, 1, value.isLoggingEnabled)
        output.n(desc, 2, value.expiryTime)
        output.v(desc)
    }

    override fun e(): ni.g_2 {
        return descriptor
    }
}
