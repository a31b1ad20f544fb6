/*
 * Runs one step of the device authorization retry cycle, selected by action. Action 0 queues an
 * SDK task that later runs action 1, and 1 revalidates the manager's current token. Any other
 * value checks the cached token and authorizes afresh if the check fails.
 */
package sdk.authorization

import app.species.image.ValueDecoder
import core.InstanceComponents
import exceptions.SdkDisabledException
import task.SdkTask
import utils.CoreUtils

class AuthorizationRetryTask(
    private val manager: DeviceAuthorizationManager,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Queue the authorization attempt as an SDK task
                val task = SdkTask(
                    "DEVICE_NETWORK_AUTHORIZATION",
                    true,
                    AuthorizationRetryTask(manager, 1)
                )
                manager.sdkInstance.taskHandler.submit(task)
            }
            // Passing the manager's own token makes validateToken see equal tokens, so with
            // authorization enabled this normally ends in authorizeDevice.
            1 -> {
                // Check the cached token again
                manager.validateToken(manager.token)
            }
            else -> {
                manager.sdkInstance.logger.log(4, message = AuthorizationLogLambda(manager, 18))
                // Locks the manager, the same lock validateToken uses, so these steps and
                // validateToken's comparison cannot run at once.
                synchronized(manager) {
                    manager.authorizationInProgress.update(false)

                    val pushHandler = InstanceComponents.getPushHandler(manager.context, manager.sdkInstance)

                    val token = manager.token
                    // A null or blank token skips verification and goes straight to
                    // authorizeDevice.
                    if (!token.isNullOrBlank()) {
                        if (!pushHandler.localRepository.getSdkStatus().isEnabled ||
                            !CoreUtils.isInstanceEnabled(pushHandler.sdkInstance)
                        ) {
                            // This exception leaves run without reauthorizing.
                            throw SdkDisabledException("Account/SDK disabled.")
                        }
                        if (pushHandler.verifyAuthorizationToken(token)) {
                            manager.sdkInstance.logger.log(4, message = AuthorizationLogLambda(manager, 19))
                            manager.token = token
                            if (ValueDecoder.verbose) {
                                manager.authorizationInProgress.update(true)
                                manager.retryCount.update(0)
                            }
                            return
                        }
                    }
                    manager.sdkInstance.logger.log(4, message = AuthorizationLogLambda(manager, 20))
                    manager.authorizeDevice()
                }
            }
        }
    }
}
