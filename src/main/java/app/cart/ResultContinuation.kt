/*
 * Turns a callback result into a continuation resume. The incoming value is read as a wf.c_2, and
 * the continuation resumes with success or failure depending on the subtype. An instance with kind
 * 0 resumes without side effects. Any other kind first hands the failure's localized message to
 * kj.d_2.a.b.
 */
package app.cart

class ResultContinuation(
    val continuation: ai.l<Any?>,
    val kind: Int,
) : Function1<kotlin.Any?, kotlin.Unit> {

    override fun invoke(result: Any?) {
        val callResult = result as wf.c_2

        if (this.kind == 0) {
            when (callResult) {
                is wf.b_2 -> continuation.resumeWith(Result.success(callResult.a))
                is wf.a_2 -> {
                    val failure = callResult.a
                    // A failure without a cause becomes a RuntimeException carrying its message,
                    // so the caller always resumes with a Throwable.
                    val cause: Throwable = failure.cause ?: RuntimeException(failure.message)
                    continuation.resumeWith(Result.failure(cause))
                }
                else -> throw Df.j_2()
            }
        } else {
            when (callResult) {
                is wf.b_2 -> continuation.resumeWith(Result.success(callResult.a))
                is wf.a_2 -> {
                    val failure = callResult.a
                    kj.d_2.a.b(failure.localizedMessage)
                    val cause: Throwable = failure.cause ?: RuntimeException(failure.message)
                    continuation.resumeWith(Result.failure(cause))
                }
                else -> throw Df.j_2()
            }
        }
    }
}
