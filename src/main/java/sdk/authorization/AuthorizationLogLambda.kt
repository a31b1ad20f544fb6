/*
 * Produces log messages for the device authorization code on demand, chosen by messageId. Most ids
 * return fixed text, id 14 reads the live retry count, and unknown ids get the generic
 * validateDevice text. Id 4 does work instead: it logs the failure and schedules a delayed retry
 * through the manager's retryExecutor, then returns Unit.
 */
package sdk.authorization

import app.species.image.ValueDecoder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class AuthorizationLogLambda(
    private val manager: DeviceAuthorizationManager,
    private val messageId: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (messageId) {
        0 -> "Core_AuthorizationHandler authorizeDevice() : Will try to authorize device "
        1 -> "Core_AuthorizationHandler authorizeDevice() : "
        2 -> "Core_AuthorizationHandler authorizeDevice(): Success "
        3 -> "Core_AuthorizationHandler authorizeDevice(): Failed "
        4 -> {
            // Logs the id-3 failure text before deciding on a retry.
            manager.sdkInstance.logger.log(4, message = AuthorizationLogLambda(manager, 3))
            val retryCounter = manager.retryCount
            val sdkInstance = manager.sdkInstance
            try {
                // Retries only while ValueDecoder.verbose is set and fewer than five retries are
                // counted. A count of 4 schedules one more and becomes 5, after which every call
                // takes the else branch.
                if (ValueDecoder.verbose && retryCounter.value < 5) {
                    sdkInstance.logger.log(4, message = AuthorizationLogLambda(manager, 15))
                    val executor = manager.retryExecutor
                    // A shut-down executor rejects new tasks, so a fresh single-thread scheduler
                    // replaces one that is missing or was shut down by onAppBackground or
                    // resetAuthorizationState.
                    if (executor == null || executor.isShutdown) {
                        manager.retryExecutor = Executors.newScheduledThreadPool(1)
                    }
                    // Runs AuthorizationRetryTask action 0 after 60 seconds, which queues the
                    // network authorization task.
                    manager.retryExecutor?.schedule(
                        AuthorizationRetryTask(manager, 0),
                        60L,
                        TimeUnit.SECONDS
                    )
                    // Counted only after scheduling succeeds; a throw above skips the increment.
                    retryCounter.update(retryCounter.value + 1)
                } else {
                    sdkInstance.logger.log(4, message = AuthorizationLogLambda(manager, 13))
                    sdkInstance.logger.log(message = AuthorizationLogLambda(manager, 14))
                }
            } catch (error: Throwable) {
                // Errors are logged with id 16 and not rethrown.
                sdkInstance.logger.log(1, error, message = AuthorizationLogLambda(manager, 16))
            }
            Unit
        }
        5 -> "Core_AuthorizationHandler authorizeDeviceIfRequired(): Authorization is not enabled"
        6 -> "Core_AuthorizationHandler authorizeDeviceIfRequired(): Will try to authorize device "
        7 -> "Core_AuthorizationHandler authorizeDeviceIfRequired(): device authorization not required "
        8 -> "Core_AuthorizationHandler initialiseListeners(): Authorization is not enabled"
        9 -> "Core_AuthorizationHandler onAppBackground() : "
        10 -> "Core_AuthorizationHandler resetAuthorizationState(): Authorization is not enabled"
        11 -> "Core_AuthorizationHandler resetAuthorizationState(): Removing the cached token"
        12 -> "Core_AuthorizationHandler resetAuthorizationState(): "
        13 -> "Core_AuthorizationHandler trySchedulingDeviceAuthorization(): scheduling not required  "
        14 -> "Core_AuthorizationHandler trySchedulingDeviceAuthorization(): Retry Count: ${manager.retryCount.value}"
        15 -> "Core_AuthorizationHandler trySchedulingDeviceAuthorization(): Scheduling Token Fetch "
        16 -> "Core_AuthorizationHandler trySchedulingDeviceAuthorization(): "
        17 -> "Core_AuthorizationHandler validateDevice(): Authorization is not enabled"
        18 -> "Core_AuthorizationHandler validateDevice(): Will try to validate device "
        19 -> "Core_AuthorizationHandler validateDevice(): Device Validated "
        20 -> "Core_AuthorizationHandler validateDevice(): Device Validation Failed "
        else -> "Core_AuthorizationHandler validateDevice(): "
    }
}
