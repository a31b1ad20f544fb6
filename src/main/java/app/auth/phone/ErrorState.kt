/*
 * Wraps a throwable as an InAppLogTask, with equality and hash code based only on that throwable.
 */
package app.auth.phone

class ErrorState(val throwable: Throwable) : InAppLogTask() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false
        if (throwable != other.throwable) return false
        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "Error(throwable=$throwable)"
    }
}
