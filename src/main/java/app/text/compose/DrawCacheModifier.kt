/*
 * Reads the held state, which must be non-null, pairs it with size, and hands the resulting draw
 * callback to the cache scope.
 */
package app.text.compose

import app.auth.phone.ActionCallback

import Q0.n_2

import n1.r_2

import y0.W_2

class DrawCacheModifier(
    val stateHolder: W_2<r_2?>,
    val size: Long
) : (N0.c_2) -> Any? {
    override fun invoke(cacheScope: N0.c_2): Any? {
        val state = stateHolder.value!!
        val drawState = S3.j_2(state, n_2.C(size))
        return cacheScope.a(ActionCallback(drawState, 17))
    }
}
