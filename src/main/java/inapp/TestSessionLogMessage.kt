/*
 * Produces deferred log text when a test in-app session starts: kind 0 embeds the whole session's
 * string form, while any other kind embeds only its campaign id.
 */
package inapp

import kotlin.jvm.functions.Function0
import nortavan.InAppTestMeta

internal class TestSessionLogMessage(
    private val controller: InAppController,
    private val session: InAppTestMeta,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> "InApp_8.6.0_InAppController startNewSession(): Starting New NortaVan Session $session"
        else -> "InApp_8.6.0_InAppController startNewSession() : Test InApp Session Started for : ${session.campaignId}"
    }
}
