/*
 * Wraps a suspending action so it can be invoked as a suspend function that returns the action's
 * result.
 */
package app.datastore

class DelegatingSuspend(private val action: SuspendAction) {
    suspend operator fun invoke(): Any? = action()
}
