/*
 * Holds the device authorization token and retry state for one SdkInstance and drives token checks
 * through the push handler. validateDevice queues AuthorizationRetryTask action 2 to verify the
 * cached token, and authorizeDevice fetches a new one, passing an id-4 AuthorizationLogLambda that
 * schedules delayed retries on retryExecutor when invoked. Going to the background, or
 * resetAuthorizationState, clears the flags and retry count and shuts retryExecutor down; only the
 * reset also drops the token. validateToken, validateDevice, registration and reset only log when
 * network authorization is disabled in initConfig.
 */
package sdk.authorization

import android.content.Context
import app.delegate.AuthorizationCallback
import core.InstanceComponents
import executors.SdkExecutors
import lifecycle.BackgroundListenerRegistry
import listeners.AppBackgroundListener
import model.SdkInstance
import state.ValueHolder
import task.SdkTask
import java.util.concurrent.ScheduledExecutorService

class DeviceAuthorizationManager(
    val context: Context,
    val sdkInstance: SdkInstance,
) : AppBackgroundListener {
    /**
     * Cached token compared by validateToken and verified by AuthorizationRetryTask; cleared only
     * by resetAuthorizationState.
     */
    var token: String? = null
    /**
     * Created lazily by AuthorizationLogLambda id 4; null until the first retry.
     */
    var retryExecutor: ScheduledExecutorService? = null
    val authorizationInProgress = ValueHolder(false)
    val isAuthorized = ValueHolder(false)
    /**
     * Number of scheduled retries; id 4 stops scheduling once it reaches 5.
     */
    val retryCount = ValueHolder(0)

    /**
     * Invoked when the app goes to the background.
     */
    override fun onAppBackground(context: Context) {
        try {
            // The three resets run as separate tasks on the SDK executor, so they may land after
            // this method returns.
            SdkExecutors.getExecutor().execute { isAuthorized.update(false) }
            SdkExecutors.getExecutor().execute { authorizationInProgress.update(false) }
            SdkExecutors.getExecutor().execute { retryCount.update(0) }
            retryExecutor?.run {
                if (!isShutdown) shutdownNow()
            }
        } catch (error: Throwable) {
            sdkInstance.logger.log(1, error, message = AuthorizationLogLambda(this, 9))
        }
    }

    /**
     * Returns the fetched token, or null on any throwable, in which case isAuthorized keeps its
     * previous value.
     */
    fun authorizeDevice(): String? = try {
        sdkInstance.logger.log(4, message = AuthorizationLogLambda(this, 0))
        val pushHandler = InstanceComponents.getPushHandler(context, sdkInstance)
        val result = pushHandler.fetchAuthorizationToken(
            AuthorizationCallback(this, 21),
            AuthorizationLogLambda(this, 4)
        )

        // Set the flag
        isAuthorized.update(result != null)

        result
    } catch (error: Throwable) {
        sdkInstance.logger.log(1, error, message = AuthorizationLogLambda(this, 1))
        null
    }

    /**
     * @param providedRefreshToken token to check validity
     */
    fun validateToken(providedRefreshToken: String?): String? =
        if (!sdkInstance.initConfig.network.authorization.isEnabled) {
            sdkInstance.logger.log(2, message = AuthorizationLogLambda(this, 5))
            null
        } else {
            sdkInstance.logger.log(4, message = AuthorizationLogLambda(this, 6))
            synchronized(this) {
                // Equal tokens, both null included, lead to a fresh authorization replacing the
                // caller's one. Otherwise the current token is returned as is, so a caller passing
                // an older token gets the newer one.
                if (providedRefreshToken == token) {
                    authorizationInProgress.update(false)
                    authorizeDevice()
                } else {
                    sdkInstance.logger.log(4, message = AuthorizationLogLambda(this, 7))
                    token
                }
            }
        }

    /**
     * Registers this class for app background events.
     */
    fun registerAuthorizationListener() {
        if (sdkInstance.initConfig.network.authorization.isEnabled) {
            BackgroundListenerRegistry.listeners.add(this)
        } else {
            sdkInstance.logger.log(2, message = AuthorizationLogLambda(this, 8))
        }
    }

    /**
     * Resets the current state of authorization.
     */
    fun resetAuthorizationState() {
        try {
            if (!sdkInstance.initConfig.network.authorization.isEnabled) {
                sdkInstance.logger.log(message = AuthorizationLogLambda(this, 10))
            } else {
                sdkInstance.logger.log(message = AuthorizationLogLambda(this, 11))
                token = null
                isAuthorized.update(false)
                authorizationInProgress.update(false)
                retryCount.update(0)
                retryExecutor?.run {
                    if (!isShutdown) shutdownNow()
                }
            }
        } catch (error: Throwable) {
            sdkInstance.logger.log(1, error, message = AuthorizationLogLambda(this, 12))
        }
    }

    /**
     * Tries to validate the current state of device authorization.
     */
    fun validateDevice() {
        try {
            if (!sdkInstance.initConfig.network.authorization.isEnabled) {
                sdkInstance.logger.log(2, message = AuthorizationLogLambda(this, 17))
            } else {
                // Verification runs later on the SDK task handler as AuthorizationRetryTask action
                // 2.
                sdkInstance.taskHandler.submit(
                    SdkTask(
                        "VALIDATE_AUTHORIZATION_TOKEN",
                        true,
                        AuthorizationRetryTask(this, 2)
                    )
                )
            }
        } catch (error: Throwable) {
            // Id 21 falls to AuthorizationLogLambda's else branch, the generic validateDevice
            // text.
            sdkInstance.logger.log(1, error, message = AuthorizationLogLambda(this, 21))
        }
    }
}
