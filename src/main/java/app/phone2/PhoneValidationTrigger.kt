/*
 * Callback that, when enabledFlow is true, sends the current phone number through the user
 * repository's apiCall and passes the outcome to the view model. The number is read from
 * phoneNumberFlow when invoke runs. A block is then handed to E_2.y with the view model's scope;
 * it passes CoreInstanceUtils to mutableState.r before making the request. Every mode value runs
 * the same steps.
 */
package app.phone2

import ai.E_2
import androidx.lifecycle.viewModelScope
import app.auth2.AuthRepository
import app.auth2.UpdatePhoneNumberRequest
import app.map.ResultMapper
import app.navigation.graph.RouteBuilderFunction
import app.screens.CallbackDispatcher
import app.ui5.onFailure
import app.ui5.onSuccess
import y0.W_2

class PhoneValidationTrigger(
    val enabledFlow: W_2<Boolean>,
    val viewModel: MediaProvider,
    val phoneNumberFlow: W_2<String>,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // When the flag is false, invoke does nothing.
                if (enabledFlow.value) {
                    // Read outside the block, so the request carries the number present at invoke
                    // time.
                    val currentPhone = phoneNumberFlow.value
                    E_2.y(viewModel.viewModelScope, null, null, {
                        viewModel.mutableState.r(null, CoreInstanceUtils)
                        // Both casts throw ClassCastException if userService is not an
                        // AuthRepository.
                        val result =
                            (viewModel.userService as AuthRepository).userRepository.apiCall(
                                UpdatePhoneNumberRequest(
                                    userRepository = (viewModel.userService as AuthRepository).userRepository,
                                    phoneNumber = currentPhone
                                ),
                                RouteBuilderFunction(12),
                                ResultMapper(11)
                            )
                        // A failure goes to a CallbackDispatcher built from 22, the view model and
                        // the number; a success goes to onPhoneValidationError.
                        onFailure(result, CallbackDispatcher(22, viewModel, currentPhone))
                        onSuccess(result, viewModel::onPhoneValidationError)
                    }, 3)
                }
            }

            else -> {
                if (enabledFlow.value) {
                    val currentPhone = phoneNumberFlow.value
                    E_2.y(viewModel.viewModelScope, null, null, {
                        viewModel.mutableState.r(null, CoreInstanceUtils)
                        val result =
                            (viewModel.userService as AuthRepository).userRepository.apiCall(
                                UpdatePhoneNumberRequest(
                                    userRepository = (viewModel.userService as AuthRepository).userRepository,
                                    phoneNumber = currentPhone
                                ),
                                RouteBuilderFunction(12),
                                ResultMapper(11)
                            )
                        onFailure(result, CallbackDispatcher(22, viewModel, currentPhone))
                        onSuccess(result, viewModel::onPhoneValidationError)
                    }, 3)
                }
            }
        }
    }
}
