/*
 * Supplies an environment-setup log line only when invoked, chosen by messageId from three fixed
 * texts; any other id yields just the method prefix.
 */
package moengage.core.setup

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0
import environment.EnvironmentConfig

class EnvironmentLogMessage(environmentConfig: EnvironmentConfig, private val messageId: Int) :
  Lambda<String>(0),
  Function0<String> {
    override fun invoke(): String {
        // For example, messageId 2 returns the "data cleared." line, while 7 falls through to
        // else.
        return when (messageId) {
            0 -> "Core_EnvironmentHandler setupEnvironment() : environment has not switched."
            1 -> "Core_EnvironmentHandler setupEnvironment() : Environment switched, clearing data."
            2 -> "Core_EnvironmentHandler setupEnvironment() : data cleared."
            else -> "Core_EnvironmentHandler setupEnvironment() : "
        }
    }
}
