/*
 * Signs users in by email and wraps the outcome in a Result. Any Exception becomes a Failure whose
 * error is WrongCredentialsError for j_2, or otherwise UnknownAuthError with the original message.
 */
package email

import app.billing.Failure
import app.billing.Result
import app.billing.Success
import auth2.SingletonFactory
import auth2.UnknownAuthError
import auth2.WrongCredentialsError
import com.google.firebase.auth.FirebaseAuth
import kj.d_2
import kotlinx.coroutines.tasks.await
import na.j_2
import oa.C_2

class AuthRepository {
    /**
     * Index 0 makes the factory return FirebaseAuth.getInstance(), which lazy creates only on
     * first access.
     */
    val firebaseAuth = lazy(SingletonFactory(0))

    suspend fun signInWithEmail(email: String, password: String): Result<C_2> {
        return try {
            Success((firebaseAuth.value as FirebaseAuth).signInWithEmailAndPassword(email, password).await())
        } catch (e: Exception) {
            Failure(e)
        }.let {
            when (it) {
                is Success -> Success(it.data)
                is Failure -> {
                    d_2.a.k(it.error)
                    Failure(
                        when (it.error) {
                            is j_2 -> WrongCredentialsError()
                            else -> UnknownAuthError(it.error.message)
                        }
                    )
                }
            }
        }
    }
}
