/*
 * Turns each (user, sign-in provider) pair into session changes: logs out when Firebase has no
 * user, otherwise may resolve the user, store it and mark the status Authorized.
 */
package app.auth2

import auth.Authorized
import com.google.firebase.auth.FirebaseUser
import common.Success
import model.UserData

class UserSessionHandler(private val viewModel: AuthRepository) {
    suspend fun handle(result: Pair<FirebaseUser?, String?>) {
        val firebaseUser = result.first
        if (firebaseUser == null) {
            kj.d_2.a.j("User logged out because Firebase couldn't find it")
            viewModel.logout()
            return
        }
        // Skips a user identical to the one already held.
        if (viewModel.firebaseUser == firebaseUser) return
        // Continues only while the new-user flag is exactly true; false or null stops here.
        if (viewModel.mutableIsNewUser.value != true) return
        val value = viewModel.handleFirebaseUser(firebaseUser)
        // A Success with null data stores nothing.
        if (value is Success) {
            val user = value.data as UserData?
            if (user != null) {
                viewModel.setUser(user)
                viewModel.mutableAuthStatus.value = Authorized(user)
            }
        }
        app.ui5.G_2.D(value, kj.d_2.a::e)
    }
}
