/*
 * Creates a Firebase account with email and password, suspending until the task finishes. A
 * non-null result becomes Success; a null result or a thrown Exception becomes Failure.
 */
package auth2

import app.billing.Failure
import app.billing.Result
import app.billing.Success
import com.google.firebase.auth.FirebaseAuth
import kj.d_2
import kotlinx.coroutines.tasks.await
import oa.C_2

suspend fun registerWithEmailSuspend(repo: AuthRepository, email: String, password: String): Result<C_2> {
    // runCatching also catches Errors, so the onFailure branch rethrows any Throwable that is not
    // an Exception.
    val result = runCatching {
        (repo.firebaseAuth.value as FirebaseAuth).createUserWithEmailAndPassword(email, password).await()
    }.fold(
        onSuccess = {
            when {
                it != null -> Success(it)
                else -> {
                    d_2.a.b("Couldn't Register with Email. No result.")
                    Failure(Throwable("Something went wrong during the account creation. Please try again later."))
                }
            }
        },
        onFailure = {
            if (it !is Exception) throw it
            Failure(it)
        }
    )
    if (result is Failure) d_2.a.j("Register : ${result.error}")
    return result
}
