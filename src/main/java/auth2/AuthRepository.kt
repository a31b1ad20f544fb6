/*
 * Keeps the app's sign-in state for Firebase accounts and exposes it as read-only StateFlows, each
 * backed by a private MutableStateFlow. On construction a background coroutine restores the stored
 * user, refreshes it from the user repository and settles the auth status on Authorized or
 * Unauthorized. Every login path records the login method and the new-user flag in preferences,
 * then goes through handleFirebaseUser. That method fetches and stores an ID token and then loads
 * the current user, whose success path calls setUser to persist and publish it. logout clears
 * preferences, the Firebase session, analytics identity and the published state, and deleteAccount
 * deletes remotely before logging out.
 */
package auth2

import com.zensanex.zensanex.data.generic.GenericError
import com.zensanex.zensanex.data.user.models.getAsModel
import com.google.firebase.Firebase
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.auth
import com.moengage.core.MoECoreHelper
import io.sentry.internal.debugmeta.c_2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

import app.analytics.AnalyticsLogger
import app.analytics.UserAttributes
import auth.UserService
import auth.Authorized
import auth.AuthState
import auth.AppleError
import auth.EmailStatus
import auth.FacebookError
import auth.GoogleError
import logging.Logger
import model.UserData
import app.billing.Failure
import app.billing.Result
import result.Success
import result.getOrNull
import result.onFailure
import result.onSuccess
import session.SessionHolder

/**
 * The coordinator serves remote user calls, and the local store holds preferences and the cached
 * user JSON. The email client performs email sign-in and registration.
 */
internal class AuthRepository(
    private val userRepository: InAppCoordinator,
    private val userLocalRepository: AnimalDetails,
    private val emailAuthClient: email.AuthRepository,
    private val moEngageWrapper: UserAttributes,
) : UserService {

    /**
     * Firebase.auth is the default FirebaseAuth instance, so currentUser and signOut here act on
     * the app-wide Firebase session.
     */
    private val firebaseAuth = Firebase.auth

    private val mutableUser = MutableStateFlow<UserData?>(null)
    /**
     * Starts as Loading, so observers wait until restoreUser replaces it with Authorized or
     * Unauthorized.
     */
    private val mutableAuthStatus = MutableStateFlow<AuthState>(AuthState.Loading)
    private val mutableEmailStatus = MutableStateFlow<EmailStatus>(EmailStatus.Unknown)
    /**
     * Null means not yet known. restoreUser and setUser fill it from local storage, and logout
     * resets it to null.
     */
    private val mutableEmailVerified = MutableStateFlow<Boolean?>(null)
    private val mutableIsNewUser = MutableStateFlow<Boolean?>(null)
    private val mutableDidAskNotification = MutableStateFlow<Boolean?>(null)
    private val mutableVipAffiliate = MutableStateFlow<String?>(null)
    /**
     * Read once from local storage at construction; nothing in this class assigns it again.
     */
    private val mutableCachedUser = MutableStateFlow(userLocalRepository.getCachedUser())

    override val authStatus = mutableAuthStatus.asStateFlow()
    override val emailStatus = mutableEmailStatus.asStateFlow()
    override val isNewUser = mutableIsNewUser.asStateFlow()
    override val didAskNotification = mutableDidAskNotification.asStateFlow()
    override val vipAffiliate = mutableVipAffiliate.asStateFlow()
    override val cachedUser = mutableCachedUser.asStateFlow()

    override val user: StateFlow<UserData?> = mutableUser.asStateFlow()
    /**
     * In this class only setEmailStatus and logout clear these two; either being non-null is
     * enough to make logout run its cleanup.
     */
    override var pendingToken: String? = null
    override var pendingEmail: String? = null
    override var firebaseUser: FirebaseUser? = null
    /**
     * Counts token retries in handleFirebaseUser and is reset to 0 whenever a token is obtained.
     */
    override var retryCount: Int = 0

    /**
     * An exception thrown by restoreUser is logged by the handler rather than crashing the app,
     * and the SupervisorJob keeps it from cancelling the scope.
     */
    init {
        CoroutineScope(
            SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
                Logger.exception(throwable)
            },
        ).launch {
            restoreUser()
        }
    }

    /**
     * Local values (notification flag, stored user, email-verified flag) are published first so
     * observers get cached data at once; only then does the remote fetch decide the final auth
     * status.
     */
    private suspend fun restoreUser() {
        val didAskNotification = userLocalRepository.didAskNotificationPermission()
        mutableDidAskNotification.value = didAskNotification

        val storedUser = userLocalRepository.storage.getUserJson()
        val user = storedUser?.getAsModel()
        mutableUser.value = user

        mutableEmailVerified.emit(userLocalRepository.isEmailVerified())

        // With no stored user JSON the remote fetch is skipped entirely and the status goes
        // straight to Unauthorized.
        if (user == null) {
            Logger.debug("No stored user")
            mutableAuthStatus.value = AuthState.Unauthorized
        } else {
            // fetchCurrentUser already calls setUser on success, so the setUser below publishes
            // the same user again before Authorized is emitted.
            val result = fetchCurrentUser()

            result.onSuccess {
                (it as? UserData)?.let { user ->
                    setUser(user)
                    mutableAuthStatus.value = Authorized(user)
                }
            }

            // A remote failure leaves the status Unauthorized even though a stored user exists;
            // the stored data itself is not cleared here.
            result.onFailure {
                Logger.error("Couldn't fetch user: $it")
                mutableAuthStatus.value = AuthState.Unauthorized
            }
        }
    }

    override suspend fun fetchUser(id: String) = userRepository.fetchUser(id)

    /**
     * Remote deletion runs first. An exception from the Firebase deletion is swallowed, so logout
     * still follows.
     */
    override suspend fun deleteAccount() {
        userRepository.delete()
        try {
            firebaseAuth.currentUser?.delete()?.await()
        } catch (e: Exception) {
            // A failed Firebase deletion still ends in a logout.
        }
        logout()
    }

    /**
     * Saves the token under the TOKEN preference key before fetching the current user. A null
     * firebaseUser skips everything and ends in the GenericError failure at the bottom.
     */
    override suspend fun handleFirebaseUser(firebaseUser: FirebaseUser?): Result<UserData?> {
        this.firebaseUser = firebaseUser

        if (firebaseUser != null) {
            val token = fetchIdToken(user = firebaseUser)

            if (token != null) {
                retryCount = 0
                userLocalRepository.storage.preferences.edit().putString("TOKEN", token).apply()

                val user = fetchCurrentUser()
                if (user != null) {
                    return user
                }
            }

            Logger.error("Couldn't get a token")
            // Calls run with retryCount 0 through 6. The call that sees 6 returns
            // Failure(AuthError.Unknown), so there are 7 attempts with 6 waits of 400 ms, 2.4 s in
            // total.
            if (retryCount > 5) {
                return Failure(AuthError.Unknown)
            }
            delay(400)
            Logger.error("Retry get token and user")
            retryCount += 1

            val retried = handleFirebaseUser(firebaseUser)
            if (retried != null) {
                return retried
            }
        }

        val exception = "Firebase User doesn't exist"
        Logger.error("Firebase user doesn't not exists")
        return Failure(GenericError.Unknown(exception))
    }

    /**
     * With false, getIdToken returns the cached token unless it has expired; await throws if the
     * task fails.
     */
    override suspend fun fetchIdToken(user: FirebaseUser): String? {
        val result = user.getIdToken(false).await()

        return result?.token
    }

    /**
     * A read exception, a missing value or a string that matches no LoginMethod constant all yield
     * null. valueOf is case-sensitive, so "Email" maps to LoginMethod.Email while "email" gives
     * null.
     */
    override fun getLoginMethod(): LoginMethod? {
        var loginMethodStr: String? = null
        val method: LoginMethod?

        try {
            loginMethodStr = userLocalRepository.storage.preferences.getString("LOGIN_METHOD", null)
            Logger.debug("LOGIN_METHOD: $loginMethodStr")
        } catch (e: Exception) {
            Logger.exception(e)
            loginMethodStr = null
        }

        method = try {
            if (loginMethodStr != null) LoginMethod.valueOf(loginMethodStr) else null
        } catch (e: IllegalArgumentException) {
            null
        }

        return method
    }

    /**
     * Only a UserData success value is passed to setUser; a failure is logged and returned
     * unchanged.
     */
    override suspend fun fetchCurrentUser(): Result<UserData?> = userRepository.getCurrentUser()
        .onSuccess { u ->
            if (u is UserData) {
                setUser(user = u)
            }
        }.onFailure { error ->
            Logger.error("Can't get current user: $error")
        }

    /**
     * getOrNull turns a failure into null, so a failed fetch clears any earlier link from
     * vipAffiliate.
     */
    override suspend fun loadVipAffiliateLink() = userRepository.fetchVipAffiliateLink()
        .also { result ->
            mutableVipAffiliate.value = result.getOrNull()
        }

    /**
     * The login method, new-user flag and email-verified flag are written before the Firebase user
     * lookup, so they stay stored even if that lookup fails.
     */
    override suspend fun loginWithEmail(email: String, password: String): Result<UserData?> {
        val result = when (val signInResult = emailAuthClient.signInWithEmail(email = email, password = password)) {
            is Success -> {
                val credential = signInResult.data
                userLocalRepository.setLoginMethod(LoginMethod.Email)
                userLocalRepository.storage.preferences.edit().putString("IS_NEW_USER", false.toString()).apply()
                userLocalRepository.setEmailVerified(true)

                val userResult = handleFirebaseUser(credential?.user)
                    .onFailure {
                        Logger.error("Something went wrong while fetching Acme User: $it")
                        mutableEmailVerified.value = false
                    }
                    .onSuccess { user ->
                        if (user != null) {
                            AnalyticsLogger.logLogin(user, false, LoginMethod.Email)
                            mutableAuthStatus.value = Authorized(user = user)
                            mutableEmailVerified.value = false
                        }
                    }

                // A failed user fetch still returns Success, here with null data; only a failed
                // email sign-in yields a Failure.
                Success(userResult.getOrNull())
            }
            is Failure -> Failure(signInResult.error)
        }

        result.onFailure {
            Logger.error("Failed login: $it")
        }

        return result
    }

    /**
     * A failure is logged and returned unchanged, and any other result passes through as is.
     */
    override suspend fun loginWithApple(credential: c_2) = when (val result = loginWithCredential(credential, LoginMethod.Apple)) {
        is Failure -> result.also {
            Logger.error("Login error with Apple ${result.error}")
            AppleError
        }
        else -> result
    }

    override suspend fun loginWithFacebook(credential: c_2) = when (val result = loginWithCredential(credential, LoginMethod.Facebook)) {
        is Failure -> result.also {
            Logger.error("Login error with Facebook ${result.error}")
            FacebookError.DEFAULT_CODE
        }
        else -> result
    }

    override suspend fun loginWithGoogle(credential: c_2) = when (val result = loginWithCredential(credential, LoginMethod.Google)) {
        is Failure -> result.also {
            Logger.error("Login error with Google ${result.error}")
            GoogleError.DEFAULT_CODE
        }
        else -> result
    }

    override suspend fun loginWithCredential(credentialHolder: c_2, method: LoginMethod): Result<UserData?> {
        // Captured before signing in so the log below can show the previous uid next to the new
        // one.
        val previousUserId = firebaseAuth.currentUser?.uid

        // The Apple path uses the AuthResult cast from the holder and never calls
        // signInWithCredential; a null value there throws NullPointerException.
        val authResult = if (method == LoginMethod.Apple) {
            (credentialHolder.b as AuthResult?)!!
        } else {
            // Only the Firebase sign-in is wrapped; any exception it throws becomes a Failure
            // whose RuntimeException message names the method.
            try {
                firebaseAuth
                    .signInWithCredential((credentialHolder.c as AuthCredential?)!!)
                    .await()
            } catch (e: Exception) {
                Logger.exception(e)
                return Failure(RuntimeException("$method, Can't sign in with credential: $e"))
            }
        }

        // Without additional user info the user counts as new.
        val isNewUser = authResult.additionalUserInfo?.isNewUser ?: true
        userLocalRepository.storage.preferences.edit().putString("IS_NEW_USER", isNewUser.toString()).apply()
        // Stores the new-user flag as the email-verified flag, so new accounts store true and
        // returning accounts store false.
        userLocalRepository.setEmailVerified(isNewUser)

        // The method is stored on every sign-in, since logout clears it.
        userLocalRepository.setLoginMethod(method)

        Logger.debug(
            "LoginWithToken: $method, uuid: $previousUserId, " +
                "userId: ${firebaseAuth.currentUser?.uid}, isNewUser: $isNewUser",
        )

        // Authorized is published only when the lookup succeeds with a non-null user.
        return handleFirebaseUser(authResult.user)
            .onSuccess { user ->
                if (user != null) {
                    AnalyticsLogger.logLogin(user, isNewUser, method)
                    mutableAuthStatus.value = Authorized(user)
                }
            }
            .onFailure {
                Logger.error("Login with token failed to get acme user")
            }
    }

    override fun logout() {
        Logger.debug("Will logout user")
        // Runs only when some session state is set, so after one logout has cleared everything,
        // further calls only log.
        if (mutableUser.value != null ||
            mutableIsNewUser.value != null ||
            mutableEmailVerified.value != null ||
            pendingToken != null ||
            pendingEmail != null
        ) {
            AnalyticsLogger.firebaseAnalytics.setUserId(null)
            AnalyticsLogger.firebaseAnalytics.setDefaultEventParameters(null)
            firebaseAuth.signOut()

            userLocalRepository.saveUser(null)
            userLocalRepository.storage.preferences.edit().remove("TOKEN").apply()
            userLocalRepository.setLoginMethod(null)
            userLocalRepository.storage.preferences.edit().remove("IS_NEW_USER").apply()
            userLocalRepository.setEmailVerified(null)
            userLocalRepository.setLoginMethod(null)
            userLocalRepository.setEmailVerified(null)
            // The stored flag is reset to false, while mutableDidAskNotification keeps its current
            // value.
            userLocalRepository.storage.preferences.edit()
                .putString("DID_ASK_NOTIFICATION_PERMISSION", false.toString()).apply()

            mutableAuthStatus.value = AuthState.Unauthorized
            mutableEmailStatus.value = EmailStatus.Unknown
            mutableUser.value = null
            mutableIsNewUser.value = null
            mutableEmailVerified.value = null
            pendingToken = null
            pendingEmail = null

            // The MoEngage user and the shared session holder are cleared only after the stored
            // and published state.
            MoECoreHelper.logoutUser(moEngageWrapper.context)
            SessionHolder.current = null

            Logger.debug("User logged out")
        }
    }

    /**
     * The user is saved first so the isNewUser and isEmailVerified reads right after it come from
     * the updated local store.
     */
    override fun setUser(user: UserData) {
        userLocalRepository.saveUser(user)
        moEngageWrapper.setUserAttributes(user = user)
        mutableIsNewUser.value = userLocalRepository.isNewUser()
        mutableUser.value = user
        mutableEmailVerified.value = userLocalRepository.isEmailVerified()
    }

    /**
     * The flow is re-read from storage instead of being set to true, so it shows whatever
     * didAskNotificationPermission parses from the stored string.
     */
    override fun markNotificationPermissionAsked() {
        userLocalRepository.storage.preferences.edit()
            .putString("DID_ASK_NOTIFICATION_PERMISSION", true.toString()).apply()
        mutableDidAskNotification.value = userLocalRepository.didAskNotificationPermission()
    }

    /**
     * A StateFlow drops a value equal to its current one, so passing through Loading makes
     * Authorized(u) count as a change even when it equals the current state. Slow collectors may
     * still see only the final value.
     */
    override fun emitUserState() {
        val u = mutableUser.value
        if (u != null) {
            mutableAuthStatus.value = AuthState.Loading
            mutableAuthStatus.value = Authorized(user = u)
        }
    }

    /**
     * A registration failure returns early. As in loginWithEmail, a failed user fetch still
     * returns Success(null).
     */
    override suspend fun loginWithEmailAndPassword(email: String, password: String): Result<UserData?> {
        val credential = when (val registerResult = emailAuthClient.registerWithEmail(email = email, password = password)) {
            is Success -> registerResult.data
            is Failure -> return Failure(registerResult.error)
        }
        userLocalRepository.setLoginMethod(LoginMethod.Email)

        // Without additional user info the user counts as new.
        val isNewUser = credential?.additionalUserInfo?.isNewUser ?: true
        userLocalRepository.storage.preferences.edit().putString("IS_NEW_USER", isNewUser.toString()).apply()

        val userResult = handleFirebaseUser(credential?.user)
            .onFailure {
                Logger.error("Something went wrong while fetching Acme User: $it")
                // On both branches the flow takes the new-user flag, so a newly registered account
                // reads as verified.
                mutableEmailVerified.value = isNewUser
            }
            .onSuccess { user ->
                if (user != null) {
                    AnalyticsLogger.logLogin(user, isNewUser, LoginMethod.Email)
                    mutableEmailStatus.value = EmailStatus.EmailValidated
                    mutableEmailVerified.value = isNewUser
                }
            }

        return Success(userResult.getOrNull())
    }

    /**
     * Error clears pendingToken and Unverified clears pendingEmail; any other status is only
     * published.
     */
    override fun setEmailStatus(status: EmailStatus) {
        mutableEmailStatus.value = status

        when (status) {
            EmailStatus.Error -> pendingToken = null
            EmailStatus.Unverified -> pendingEmail = null
            else -> {}
        }
    }

    /**
     * Each of these three updates logs a failure and returns the repository's result unchanged.
     */
    override suspend fun updateCurrentUser(data: UserData) = userRepository.updateCurrentUser(data)
        .onFailure {
            Logger.error("Error updating current user: $it")
        }

    override suspend fun updateEmail(email: String) = userRepository.updateEmail(email)
        .onFailure {
            Logger.error("Error updating user's email: $it")
        }

    override suspend fun updatePhoneNumber(phone: String) = userRepository.updatePhone(phone)
        .onFailure {
            Logger.error("Error updating user's phone: $it")
        }
}
