/*
 * An AuthStep holding a failure, with equality by its throwable. Throwable does not override
 * equals, so two ErrorStates match only when they wrap the same instance.
 */
package app.onboarding3

class ErrorState(
    val throwable: Throwable
) : AuthStep() {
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
