/*
 * Pairs how a session ended with its in-app test metadata.
 */
package app.session

import Ge.InAppTestMeta

data class SessionTerminationMeta(
    val sessionTerminationType: SessionEventType,
    val nortaVanMeta: InAppTestMeta
)
