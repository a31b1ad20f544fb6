/*
 * Acts as one of three chain interceptors chosen by type. Type 0 attaches a device bearer token
 * before the call, and type 1 re-sends a call once with a refreshed token after a 401 reply. Any
 * other type retries a call across alternate authorities and records the ones that fail as
 * blocked. animals supplies the helper: a DeviceAuthorizationManager for the two token modes and
 * an AuthorityHandler otherwise. The incoming request is never edited in place; each change builds
 * a fresh NetworkRequest from copied fields and passes it on through chain.proceed.
 */
package restclient

import core.authority.Authority
import sdk.authorization.DeviceAuthorizationManager
import core.chain.InterceptorChain
import core.exceptions.InvalidRequestException
import core.flags.SdkFlags
import core.network.AuthorityHandler
import core.network.NetworkErrorResponse
import core.network.NetworkRequest
import core.network.RequestType
import core.provider.RepositoryProvider
import core.request.InterceptorRequest
import core.response.InterceptorResponse
import java.security.InvalidKeyException

/**
 * animals is cast separately in each mode, so passing the wrong helper for a type fails with
 * ClassCastException on the first intercept.
 */
class RetryingInterceptor(
    val animals: Any,
    val type: Int
) : Interceptor {
    override fun intercept(chain: InterceptorChain): InterceptorResponse = when (type) {
        0 -> interceptAuthorization(chain)
        1 -> interceptAuthorizationRetry(chain)
        else -> interceptAuthorityRetry(chain)
    }

    private fun interceptAuthorization(chain: InterceptorChain): InterceptorResponse {
        chain.debugLog("Core_RestClient_AuthorizationInterceptor", "intercept(): Will try to authorize request ")

        val deviceAuthorizationManager = animals as DeviceAuthorizationManager
        // Fails fast only when authorization is enabled, the device has already failed
        // authorization and no retry is pending; the check runs under the manager's monitor, the
        // same lock that guards the token below.
        val isAuthorizationFailed =
            synchronized(deviceAuthorizationManager) {
                SdkFlags.authorizationEnabled &&
                    deviceAuthorizationManager.deviceAuthorizationFailed.value &&
                    !deviceAuthorizationManager.authorizationRetryPending.value
            }

        // This early 401 never calls chain.proceed, so no network call is made.
        if (isAuthorizationFailed) {
            chain.errorLog("Core_RestClient_AuthorizationInterceptor", "intercept(): Device authorization failed in current session ", null)
            return InterceptorResponse(
                NetworkErrorResponse(401, "Device authorization failed in current session"),
                16
            )
        }

        val interceptorRequest = chain.interceptorRequest
        val request = interceptorRequest.request
        val uri = request.uri
        val requestType = request.requestType
        val authenticationFlag = SdkFlags.authorizationEnabled
        // Headers and interceptors are copied into new mutable collections, so the auth headers
        // land only in the new request and not in the incoming one.
        val headers = request.headers.toMutableMap()
        val body = request.body
        val contentType = request.contentType
        val timeout = request.timeout
        val loggingEnabled = request.loggingEnabled
        val interceptors = request.interceptors.toMutableList()
        val encryptionKey = request.networkDataEncryptionKey
        val closeConnection = request.closeConnection
        chain.debugLog(
            "Core_RestClient_AuthorizationInterceptor",
            "intercept(): authentication required? = " + interceptorRequest.request.shouldAuthenticate
        )
        // Requests that do not ask for authentication keep their headers unchanged but still go
        // through the checks below.
        if (interceptorRequest.request.shouldAuthenticate) {
            val instance = deviceAuthorizationManager.instance
            val token: String?
            if (!instance.config.networkConfig.authorizationConfig.isEnabled) {
                instance.logger.log(2) { "getToken(): authorization is not enabled" }
                token = null
            } else {
                // Fetches the token lazily and caches it on the manager; holding the lock makes
                // concurrent calls share one fetch, and a null result leaves the field null, so
                // the next request tries again.
                token = synchronized(deviceAuthorizationManager) {
                    if (deviceAuthorizationManager.token == null) {
                        deviceAuthorizationManager.token = deviceAuthorizationManager.fetchToken()
                    }
                    deviceAuthorizationManager.token
                }
            }
            if (token == null) {
                return InterceptorResponse(NetworkErrorResponse(401, "Authorization Token can't be null"), 16)
            }
            // Adds the auth version header and the bearer token to the copied headers.
            headers["MOENGAGE-AUTH-VERSION"] = "v1"
            headers["Authorization"] = "Bearer $token"
        }
        // These checks throw instead of returning an error response, so the exception reaches
        // whoever called the interceptor.
        if (requestType == RequestType.GET && body != null) {
            throw InvalidRequestException("GET request cannot have a body.")
        }
        // An enabled encryption key needs both a non-empty key and a non-empty version.
        if (encryptionKey.isEnabled &&
            (encryptionKey.encryptionKey.length == 0 || encryptionKey.version.length == 0)
        ) {
            throw InvalidKeyException("Encryption key & version cannot be null.")
        }
        // The last argument takes the current SdkFlags.authorizationEnabled value, in the position
        // where the authority retry passes request.shouldAuthenticate.
        val authorizedRequest = NetworkRequest(
            requestType,
            headers,
            body,
            contentType,
            uri,
            timeout,
            loggingEnabled,
            interceptors,
            encryptionKey,
            closeConnection,
            authenticationFlag
        )
        // No earlier response is attached, so the next interceptor sees a fresh request.
        return chain.proceed(InterceptorRequest(authorizedRequest, null))
    }

    /**
     * Lets the call run first and retries at most once; the result of the second proceed is
     * returned without being checked.
     */
    private fun interceptAuthorizationRetry(chain: InterceptorChain): InterceptorResponse {
        chain.debugLog("Core_RestClient_AuthorizationRetryInterceptor", "intercept(): Will Retry to authorize request if required ")

        val interceptorRequest = chain.interceptorRequest
        val response = chain.proceed(interceptorRequest).response
        val request = interceptorRequest.request
        // Reads back the token that was already sent; it is null when the request has no
        // Authorization header.
        val currentToken = request.headers["Authorization"]?.removePrefix("Bearer ")
        // A success, or any error other than 401, is passed straight back.
        if (response !is NetworkErrorResponse || response.code != 401) {
            return InterceptorResponse(response, 16)
        }
        chain.debugLog(
            "Core_RestClient_AuthorizationRetryInterceptor",
            "intercept(): API Unauthorised response, try to authorize device"
        )
        // refreshToken receives the old token; a null result returns the original 401 reply
        // unchanged.
        val newToken = (animals as DeviceAuthorizationManager).refreshToken(currentToken)
            ?: return InterceptorResponse(response, 16)

        val uri = request.uri
        val requestType = request.requestType
        val authenticationFlag = SdkFlags.authorizationEnabled
        val headers = request.headers.toMutableMap()
        val interceptors = request.interceptors.toMutableList()
        // Only the Authorization header changes; every other field is copied from the original
        // request.
        headers["Authorization"] = "Bearer $newToken"
        val body = request.body
        if (requestType == RequestType.GET && body != null) {
            throw InvalidRequestException("GET request cannot have a body.")
        }
        val encryptionKey = request.networkDataEncryptionKey
        if (encryptionKey.isEnabled &&
            (encryptionKey.encryptionKey.length == 0 || encryptionKey.version.length == 0)
        ) {
            throw InvalidKeyException("Encryption key & version cannot be null.")
        }
        val retriedRequest = NetworkRequest(
            requestType,
            headers,
            body,
            request.contentType,
            uri,
            request.timeout,
            request.loggingEnabled,
            interceptors,
            encryptionKey,
            request.closeConnection,
            authenticationFlag
        )
        // The 401 response travels with the retried request as its previous response.
        return chain.proceed(InterceptorRequest(retriedRequest, response))
    }

    /**
     * Starts with the request's own authority and loops: a blocked authority is swapped for the
     * next one, the request is sent there, and a failing authority is recorded as blocked before
     * moving on with nextAuthority.
     */
    private fun interceptAuthorityRetry(chain: InterceptorChain): InterceptorResponse {
        chain.debugLog("Core_RestClient_AuthorityRetryInterceptor", "intercept(): ")

        // A URI with no authority skips the loop and gets InterceptorChain.defaultResponse.
        var authority: String? = chain.interceptorRequest.request.uri.authority
        while (authority != null) {
            val authorityHandler = animals as AuthorityHandler
            val instance = authorityHandler.instance
            // Checks whether the current authority was blocked before.
            val isBlocked: Boolean = try {
                instance.logger.log { "isAuthorityBlocked(): checking authority" }
                // Authorities are loaded on first use; if they are still null afterwards, the
                // thrown exception ends up in the catch below.
                if (authorityHandler.authorities == null) {
                    authorityHandler.loadAuthorities()
                }
                val authorities = authorityHandler.authorities
                    ?: throw UninitializedPropertyAccessException("lateinit property authorities has not been initialized")
                val matching = authorities.filter { it.host == authority }
                // Only the first entry for the host decides, and a host with no entry counts as
                // not blocked.
                val blocked = matching.isNotEmpty() && matching[0].isBlocked
                instance.logger.log { "isAuthorityBlocked(): $blocked" }
                blocked
            } catch (t: Throwable) {
                instance.logger.log(1, t) { "isAuthorityBlocked(): failed" }
                // A failed lookup counts as not blocked, so the request is still sent to that
                // authority.
                false
            }
            if (isBlocked) {
                chain.debugLog("Core_RestClient_AuthorityRetryInterceptor", "intercept(): $authority is blocked")
                authority = (animals as AuthorityHandler).nextAuthority()
            }

            val nextRequest: InterceptorRequest
            // When every remaining authority is blocked, the original request goes out unchanged.
            if (authority == null) {
                chain.debugLog(
                    "Core_RestClient_AuthorityRetryInterceptor",
                    "intercept(): authority is null, proceeding with default request"
                )
                nextRequest = chain.interceptorRequest
            } else {
                chain.debugLog("Core_RestClient_AuthorityRetryInterceptor", "intercept(): switching authority to $authority")
                val request = chain.interceptorRequest.request
                // Only the URI's authority is replaced; the path, query and every other request
                // field stay as they were.
                val uri = request.uri.buildUpon().encodedAuthority(authority).build()
                val switchedRequest = NetworkRequest(
                    request.requestType,
                    request.headers,
                    request.body,
                    request.contentType,
                    uri,
                    request.timeout,
                    request.loggingEnabled,
                    request.interceptors,
                    request.networkDataEncryptionKey,
                    request.closeConnection,
                    request.shouldAuthenticate
                )
                nextRequest = InterceptorRequest(switchedRequest, null)
            }

            val response = chain.proceed(nextRequest)
            val networkResponse = response.response
            // Only error code -1200 moves on to another authority.
            if (networkResponse !is NetworkErrorResponse || networkResponse.code != -1200) {
                return response
            }

            // failedAuthority is null when the unchanged original request was sent, and then
            // nothing is recorded.
            val failedAuthority = authority
            if (failedAuthority != null) {
                val handler = animals as AuthorityHandler
                try {
                    // Loading, changing and storing the authority list all happen under
                    // handler.lock, so two blockings that use this lock cannot interleave.
                    synchronized(handler.lock) {
                        handler.instance.logger.log { "blockAuthority(): $failedAuthority" }
                        if (handler.authorities == null) {
                            handler.loadAuthorities()
                        }
                        val authorities = handler.authorities
                            ?: throw UninitializedPropertyAccessException("lateinit property authorities has not been initialized")
                        // For a known host every matching entry is flagged; an unknown host is
                        // appended as a new blocked Authority.
                        if (authorities.map { it.host }.contains(failedAuthority)) {
                            handler.instance.logger.log { "blockAuthority(): marking stored authority as blocked" }
                            val stored = handler.authorities
                                ?: throw UninitializedPropertyAccessException("lateinit property authorities has not been initialized")
                            for (entry in stored) {
                                if (entry.host == failedAuthority) {
                                    entry.isBlocked = true
                                }
                            }
                        } else {
                            handler.instance.logger.log { "blockAuthority(): storing new blocked authority" }
                            val stored = handler.authorities
                                ?: throw UninitializedPropertyAccessException("lateinit property authorities has not been initialized")
                            stored.add(Authority(failedAuthority, true))
                        }
                        // The whole updated list is passed to storeAuthorities, not just the
                        // changed entry.
                        val repository = RepositoryProvider.getRepository(handler.context, handler.instance)
                        val updated = handler.authorities
                            ?: throw UninitializedPropertyAccessException("lateinit property authorities has not been initialized")
                        repository.storeAuthorities(updated)
                    }
                } catch (t: Throwable) {
                    // A failure to record the block is logged and swallowed, so moving to the next
                    // authority still goes ahead.
                    handler.instance.logger.log(1, t) { "blockAuthority(): failed" }
                }
            }

            // Trace: a request to host A returns -1200, A is marked blocked, nextAuthority gives B
            // and the loop tries B; when no authority is left, the last -1200 response is
            // returned.
            authority = (animals as AuthorityHandler).nextAuthority()
            if (authority == null) {
                chain.debugLog(
                    "Core_RestClient_AuthorityRetryInterceptor",
                    "intercept(): no other non blocked authority available"
                )
                return response
            }
        }
        // Reached only when the request's URI had no authority, because each pass through the loop
        // either returns or leaves a non-null authority.
        return InterceptorChain.defaultResponse()
    }
}
