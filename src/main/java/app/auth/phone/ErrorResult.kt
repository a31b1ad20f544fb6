/*
 * Wraps a failure Throwable as a LoginResult; equality, hash code and text all come from that one
 * throwable, so two results are equal only when their throwables are equal.
 */
package app.auth.phone

class ErrorResult(
    val throwable: Throwable
) : LoginResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorResult) {
            return false
        }
        val error: ErrorResult = other as ErrorResult
        if (this.throwable != error.throwable) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode();
    }

    override fun toString(): String {
        return "Error(throwable=" + throwable + ")"
    }
}
