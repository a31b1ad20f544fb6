/*
 * Reads the current user's sign-in provider from the "firebase" claim of its ID token, using the
 * cached token without forcing a refresh.
 */
package app.auth2

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.tasks.await

class SignInProviderFetcher(private val auth: FirebaseAuth) {
    suspend operator fun invoke(): Pair<FirebaseUser?, String?> {
        // No user gives (null, null); a missing task or claim gives a null provider.
        val user = auth.currentUser ?: return Pair(null, null)
        val task = user.getIdToken(false) ?: return Pair(user, null)
        val result = task.await()
        val provider = (result?.claims?.get("firebase") as Map<*, *>?)?.get("sign_in_provider") as String?
        return Pair(user, provider)
    }
}
