/*
 * One-argument function shared through two singletons: KEY_MAPPER returns d() of a Df.m0_2 input,
 * and FLAG_MAPPER returns a new Df.v0_2 that keeps a and b and sets the third argument to true.
 */
package app.fields

import kotlin.jvm.internal.Lambda

class FieldMapper(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    companion object {
        @JvmField
        val KEY_MAPPER = FieldMapper(1, 0)

        @JvmField
        val FLAG_MAPPER = FieldMapper(1, 1)
    }

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> (value as Df.m0_2).d()
            else -> {
                val item = value as Df.v0_2
                Df.v0_2(item.a, item.b, true)
            }
        }
    }
}
