/*
 * Function adapter that pushes each FirebaseAuth it receives into a producer channel, blocking
 * while it is full.
 */
package app.auth2

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

class TrySendAdapter(private val receiver: ProducerScope<FirebaseAuth>) : (FirebaseAuth) -> Unit {
    override fun invoke(auth: FirebaseAuth) {
        receiver.trySendBlocking(auth)
    }
}
