/*
 * Singleton function object that returns the fixed prefix text for addAttribute log lines.
 */
package nortavan

import kotlin.jvm.internal.n_2
import Dg.a_2

internal object AddAttributeLogMessage : n_2(0), a_2<String> {
    override operator fun invoke(): String = "addAttribute() : "
}
