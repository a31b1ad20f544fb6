/*
 * Bridges Firebase auth-state callbacks into a producer channel: a listener forwarding each
 * FirebaseAuth is registered, then removed once the channel's producer is closed or cancelled.
 */
package app.auth2

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class AuthStateCollector(private val viewModel: AuthRepository) {
    suspend operator fun invoke(channel: ProducerScope<FirebaseAuth>) {
        val listener = FirebaseAuth.AuthStateListener(TrySendAdapter(channel))
        val auth = viewModel.firebaseAuth
        auth.addAuthStateListener(listener)
        val action = { viewModel.firebaseAuth.removeAuthStateListener(listener) }
        // Suspends until the channel closes, so the listener stays attached for the whole
        // collection.
        channel.awaitClose(action)
    }
}
