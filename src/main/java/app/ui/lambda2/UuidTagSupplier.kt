package app.ui.lambda2

import java.util.UUID
import kotlin.jvm.internal.Lambda

class UuidTagSupplier(arity: Int, val kind: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> UUID.randomUUID()
            // Kinds 0 and 2 both return a new random UUID on every call; only kind 1 returns a
            // fixed tag.
            1 -> "DEFAULT_TEST_TAG"
            else -> UUID.randomUUID()
        }
    }

    companion object {
        /** Returns a random UUID. */
        val RANDOM_UUID = UuidTagSupplier(0, 0)

        /** Returns the default test tag. */
        val TEST_TAG = UuidTagSupplier(0, 1)

        /** Returns a random UUID. */
        val RANDOM_UUID_ALT = UuidTagSupplier(0, 2)
    }
}
