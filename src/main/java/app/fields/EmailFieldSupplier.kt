/*
 * Zero-argument function whose kind picks the result: kind 0 passes the c, d and e fields of the
 * source to rg.m_2.G0, and any other kind passes only e to app.ui5.G_2.L.
 */
package app.fields

import kotlin.jvm.internal.Lambda

class EmailFieldSupplier(
    @JvmField val source: Df.r_2,
    @JvmField val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val fields = source
                rg.m_2.G0(arrayOf(fields.c as EmailField, fields.d as EmailField, fields.e as EmailField))
            }
            else -> app.ui5.G_2.L(source.e as EmailField)
        }
    }
}
