/*
 * Adapts a FunctionRefAdapter to a_2: accept passes each value to the function, and equals and
 * hashCode follow the wrapped function, so adapters over one function compare equal.
 */
package app.core

import app.animal5.FunctionRefAdapter
import e2.a_2
import kotlin.jvm.internal.FunctionAdapter

class FunctionConsumerAdapter(
    private val function: FunctionRefAdapter
) : a_2, FunctionAdapter {
    override fun accept(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is a_2 && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()
}
