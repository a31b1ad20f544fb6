/*
 * Builds deferred log text about a nudge position, chosen by kind: 0 names
 * processPendingNudgeCalls(), any other value names showNudgeIfPossible(), with the position
 * embedded through its string form.
 */
package inapp

import kotlin.jvm.functions.Function0
import nudge.NudgePosition

internal class NudgeLogMessage(private val controller: InAppController, private val position: NudgePosition, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> "InApp_8.6.0_InAppController processPendingNudgeCalls() :  will process for position: $position"
        else -> "InApp_8.6.0_InAppController showNudgeIfPossible() : Position: $position"
    }
}
