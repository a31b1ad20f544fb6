package app.animal.details

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SuspendCallCoroutine(
    private val state: l0.E_2,
    private val timeout: Int,
) {
    suspend fun run() {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            l0.B_2.g(state, timeout, null, continuation, 6)
        }
    }
}
