/*
 * Seeds the repository with the current Firebase user and restored user, then maps each auth-state
 * change to its user and sign-in provider and hands the result to the session handler.
 */
package app.auth2

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest

class UserSyncFlow(private val viewModel: AuthRepository) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.firebaseUser = viewModel.firebaseAuth.currentUser
        viewModel.restoreUser()
        val f = callbackFlow<FirebaseAuth> { AuthStateCollector(viewModel)(this) }
        // mapLatest and collectLatest cancel an unfinished fetch or handler run when a newer value
        // arrives.
        di.x_2(f.mapLatest { SignInProviderFetcher(it)() }, AuthStateFlowAction(viewModel))
            .collectLatest { UserSessionHandler(viewModel).handle(it) }
    }
}
