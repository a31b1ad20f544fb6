/*
 * Runs Retrofit calls on the IO dispatcher and turns each outcome into a Success or Failure
 * result. apiCall first writes the current Firebase ID token into UserStorage's shared
 * preferences, then invokes the call. Thrown exceptions are mapped by mapGenericLocalError, and
 * non-successful responses go through parseError with the caller's onApiError. apiCallToString
 * skips the token step, also accepts 3xx responses, and hands the response headers to onSuccess.
 */
package com.zensanex.zensanex.data.generic

import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.Headers
import app.billing.Failure
import app.billing.Result
import result.Success
import retrofit2.Response
import app.user.UserStorage

abstract class BaseRepository(
    open val moshi: Moshi,
    private val preferences: UserStorage,
) {

    private suspend fun refreshFirebaseToken() {
        // Runs only when a Firebase user is signed in; otherwise the stored token is left
        // unchanged.
        Firebase.auth.currentUser?.let { user ->
            val token = user.getIdToken(false).await().token
            // Keep the stored token in sync with the current Firebase ID token.
            val editor = preferences.sharedPreferences.edit()
            if (token != null) {
                editor.putString("TOKEN", token)
            } else {
                // A null token clears the key so no old token stays stored.
                editor.remove("TOKEN")
            }
            editor.apply()
        }
    }

    suspend fun <Json, T> apiCall(
        call: suspend () -> Response<Json>,
        onSuccess: (Json?) -> T,
        onApiError: (errorResponse: JsonGenericError?, errorCode: ErrorCode) -> Throwable = { errorResponse, code ->
            mapGenericNetworkError(code.code, errorResponse)
        },
    ): Result<T> {
        return withContext(Dispatchers.IO) {
            try {
                // Because this is inside the try, a failure while getting the token also becomes a
                // Failure, and call never runs.
                refreshFirebaseToken()
                call()
            } catch (t: Throwable) {
                val ex = mapGenericLocalError(t)
                Logger.logError("Base Repository: " + ex.localizedMessage)
                return@withContext Failure(ex)
            }.let { response ->
                if (response.isSuccessful) {
                    Logger.log(response.body().toString())
                    // The body can be null, for example on a 204 response, so onSuccess must
                    // accept null.
                    return@let Success(onSuccess(response.body()))
                }
                parseError<_, T>(response, moshi, onApiError)
            }
        }
    }

    suspend fun <T> apiCallToString(
        call: suspend () -> Response<*>,
        onApiError: (JsonGenericError?, ErrorCode) -> Throwable,
        onSuccess: (Headers, Any?) -> T,
    ): Result<T> {
        return withContext(Dispatchers.IO) {
            try {
                 call()
            } catch (t: Throwable) {
                val ex = mapGenericLocalError(t)
                Logger.logError(ex.localizedMessage)
                return@withContext Failure(ex)
            }.let { response ->
                if (response.isSuccessful || response.isRedirection()) {
                    Logger.log(response.body().toString())
                    return@let Success(onSuccess(response.headers(), response.body()))
                }
                parseError<_, T>(response, moshi, onApiError)
            }
        }
    }
}
