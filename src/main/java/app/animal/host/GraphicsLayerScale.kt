/*
 * Callback that applies two delegated float values to an I_2: the first through a, the second
 * through both k and m.
 */
package app.animal.host

import Q0.I_2

import app.delegate.H_2

class GraphicsLayerScale(
    val first: H_2<Float>,
    val second: H_2<Float>,
    val mode: Int,
) : (I_2) -> Unit {
    override fun invoke(value: I_2) {
        // Both branches make identical calls, so the value of mode does not change the result.
        when (mode) {
            0 -> {
                value.a(first.d.value.toFloat())
                second.d.value.toFloat().let { value.k(it); value.m(it) }
            }
            else -> {
                value.a(first.d.value.toFloat())
                second.d.value.toFloat().let { value.k(it); value.m(it) }
            }
        }
    }
}
