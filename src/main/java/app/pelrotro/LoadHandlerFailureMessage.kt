/*
 * Supplies one fixed failure message as a no-argument function; the private constructor makes the
 * companion's instance the only object.
 */
package app.pelrotro

import kotlin.jvm.functions.Function0

class LoadHandlerFailureMessage private constructor() : Function0<String> {
    override fun invoke(): String = "Core_PelroTroManager loadHandler() : Push Amp Module not found."

    companion object {
        val instance: LoadHandlerFailureMessage = LoadHandlerFailureMessage()
    }
}
