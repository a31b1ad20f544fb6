/*
 * Supplier that returns the single ErrorGroupSerializer object on every call.
 */
package checkout.errors

object ErrorGroupSerializerProvider : () -> ErrorGroupSerializer {
    override fun invoke(): ErrorGroupSerializer {
        return ErrorGroupSerializer
    }
}
