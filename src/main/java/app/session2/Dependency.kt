/*
 * Pairs a coroutine mutex with a mutable, initially absent session subscriber.
 */
package app.session2

import firebase.installation.SessionSubscriber
import kotlinx.coroutines.sync.Mutex

data class Dependency(
    val mutex: Mutex,
    var subscriber: SessionSubscriber? = null,
)
