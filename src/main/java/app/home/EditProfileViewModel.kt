/*
 * Holds the edit-profile form for name, email and phone, seeded from the repository's current user
 * and compared against each user it later emits. Each onXChanged handler stores the new text,
 * records a validity and whether the field differs from that user, then calls updateSaveState,
 * which turns these flags into uiState according to the login method. saveUser and
 * requestPhoneCode call the repository and map its Result through toSaveResult. userService is
 * cast to AuthRepository at every use, so it must be one.
 */
package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthRepository
import app.auth2.LoginMethod
import app.badges.Navigator
import app.billing.Failure
import app.billing.Result
import app.billing.Success
import app.ui.compose.isValid
import app.ui.compose.isValidEntry
import auth.UserService
import input.validation.ValidatedInput
import kotlinx.coroutines.launch
import logging.Logger
import maps.MapService
import model.UserData

internal class EditProfileViewModel(
    private val userService: UserService,
    private val mapService: MapService,
    private val navigator: Navigator,
    private val nameEditor: ValidatedInput,
    private val emailEditor: ValidatedInput,
) : ViewModel() {

    /**
     * Declared before init, so the login method is already set when init copies it into FieldData;
     * a null method becomes Unknown, which takes the social-auth branch of updateSaveState.
     */
    private val loginMethod: LoginMethod
        = (userService as AuthRepository).loginMethod ?: LoginMethod.Unknown
    /**
     * Baseline for the change flags: first read from user.value, then replaced by each value the
     * repository's user flow emits.
     */
    private var originalUser: UserData?

    private val nameChanged = mutableStateOf(false)
    private val emailChanged = mutableStateOf(false)
    private val phoneChanged = mutableStateOf(false)

    /**
     * Assigned once in init from the current user, with absent fields as empty strings.
     */
    val fieldData: MutableState<FieldData>
    val emailValidity: MutableState<Validity>
    val phoneValidity: MutableState<Validity>
    /**
     * Written only by updateSaveState and, on a failed request, by toSaveResult, which sets
     * CanSave so the user can try again.
     */
    val uiState = mutableStateOf(UiState.Idle)
    val saveResult = mutableStateOf<SaveResult?>(null)
    val loading = mutableStateOf(false)

    init {
        with (userService as AuthRepository) {
            val currentUser = user.value
            originalUser = currentUser
            fieldData = mutableStateOf(
                FieldData(
                    name = currentUser?.name.orEmpty(),
                    email = currentUser?.email.orEmpty(),
                    phone = currentUser?.phone.orEmpty(),
                    loginMethod = this@EditProfileViewModel.loginMethod
                )
            )
            emailValidity = mutableStateOf(Validity.Empty)
            phoneValidity = mutableStateOf(Validity.Empty)
        }

        // Keeps originalUser current, so later edits are compared with whatever the repository
        // last emitted rather than the user seen at construction.
        viewModelScope.launch {
            (userService as AuthRepository).user.collect { originalUser = it }
        }
    }

    suspend fun saveUser(data: UserData?): SaveResult {
        // A null payload returns NothingToSave without calling the repository.
        if (data == null) return NothingToSave
        // Only whether a user came back is kept from a successful update
        val result = when (val updated = (userService as AuthRepository).updateCurrentUser(data)) {
            is Success<*> -> Success(updated.value != null)
            is Failure -> Failure(updated.error)
        }
        return result.toSaveResult()
    }

    /**
     * A failure here also re-enables saving through toSaveResult, as in saveUser.
     */
    suspend fun requestPhoneCode(phone: String): SaveResult
        = (userService as AuthRepository).updatePhoneNumber(phone).toSaveResult()

    fun onEmailChanged(newEmail: String) {
        fieldData.value = fieldData.value.copy(email = newEmail)
        emailEditor.validate(newEmail)

        // Read after validate so the state reflects newEmail.
        val emailFieldState = emailEditor.validationFlow.value
        // Under phone login a blank email is never Empty; it is judged Valid or Invalid by the
        // editor like any other text.
        emailValidity.value = when(loginMethod) {
            LoginMethod.Phone -> if (emailFieldState.isValidEntry) Validity.Valid else Validity.Invalid
            else ->
                when {
                    newEmail.isBlank() -> Validity.Empty
                    emailFieldState.isValidEntry -> Validity.Valid
                    else -> Validity.Invalid
                }
        }
        // With no stored email only a non-blank entry counts as a change, so typing "  " leaves
        // emailChanged false.
        emailChanged.value = when(val originalEmail = originalUser?.email) {
            null -> newEmail.isNotBlank()
            else -> newEmail != originalEmail
        }
        updateSaveState()
    }

    fun onNameChanged(newName: String) {
        fieldData.value = fieldData.value.copy(name = newName)
        // Must run before updateSaveState, which reads the name editor's validation state.
        nameEditor.validate(newName)
        nameChanged.value = newName != originalUser?.name
        updateSaveState()
    }

    /**
     * isPhoneValid comes from the caller; no phone check is made here.
     */
    fun onPhoneChanged(newPhone: String, isPhoneValid: Boolean) {
        fieldData.value = fieldData.value.copy(phone = newPhone)
        phoneValidity.value = when(loginMethod) {
            LoginMethod.Phone ->
                if (isPhoneValid) Validity.Valid else Validity.Invalid
            else ->
                when {
                    newPhone.isBlank() -> Validity.Empty
                    isPhoneValid -> Validity.Valid
                    else -> Validity.Invalid
                }
        }
        // With orEmpty, clearing the field when the stored user has no phone is not a change: ""
        // != "" is false.
        phoneChanged.value = newPhone != originalUser?.phone.orEmpty()
        updateSaveState()
    }

    /**
     * Every Success becomes SaveSuccess whatever its value; a Failure sets uiState to CanSave and
     * wraps the error's localized message, or a fixed fallback, in SaveError.
     */
    private fun Result<*>.toSaveResult(): SaveResult {
        return when(this) {
            is Success<*> -> SaveSuccess
            is Failure -> {
                uiState.value = UiState.CanSave
                SaveError(error.localizedMessage ?: "Something went wrong")
            }
        }
    }

    private fun updateSaveState() {
        // Saving needs at least one changed field plus validity checks that depend on the login
        // method.
        val hasDidChangeAtLeastOneField =
            nameChanged.value || emailChanged.value || phoneChanged.value
        val isNameValid = nameEditor.validationFlow.value.isValid

        val canUpdateProfile = when (loginMethod) {
            // Email login does not check email validity; the phone only has to pass
            // isAcceptable(). Example: valid name changed, phone accepted, so canUpdate is true.
            LoginMethod.Email -> {
                val isPhoneValid = phoneValidity.value.isAcceptable()
                val canUpdate = isNameValid && isPhoneValid && hasDidChangeAtLeastOneField
                Logger.log("Can Update Profile when logged in with email: $canUpdate" +
                        "\nname field is valid: $isNameValid" +
                        "\nphone field is valid: $isPhoneValid" +
                        "\ndidUpdateAtLeastOneField: $hasDidChangeAtLeastOneField" +
                        "\ndid update name: ${nameChanged.value}" +
                        "\ndid update phone: ${phoneChanged.value}")
                canUpdate
            }
            // Phone login also requires a valid email and a phone that is exactly Valid. Example:
            // valid name changed, email valid, phone Invalid, so canUpdate is false and uiState
            // becomes Idle.
            LoginMethod.Phone -> {
                val isEmailValid = emailEditor.validationFlow.value.isValid
                val isPhoneValid = phoneValidity.value == Validity.Valid
                val canUpdate = isNameValid && isEmailValid && isPhoneValid && hasDidChangeAtLeastOneField
                Logger.log("Can Update Profile when logged in with phone: $canUpdate" +
                        "\nname field is valid: $isNameValid" +
                        "\nemail field is valid: $isEmailValid" +
                        "\nphone field is valid: $isPhoneValid" +
                        "\ndidUpdateAtLeastOneField: $hasDidChangeAtLeastOneField" +
                        "\ndid update name: ${nameChanged.value}" +
                        "\ndid update email: ${emailChanged.value}" +
                        "\ndid update phone: ${phoneChanged.value}")
                canUpdate
            }
            else -> {
                // Social and Unknown logins use the same rule as email login.
                val isPhoneValid = phoneValidity.value.isAcceptable()
                val canUpdate = isNameValid && isPhoneValid && hasDidChangeAtLeastOneField
                Logger.log("Can Update Profile when logged in with social auth: $canUpdate" +
                        "\nname field is valid: $isNameValid" +
                        "\nphone field is valid: $isPhoneValid" +
                        "\ndidUpdateAtLeastOneField: $hasDidChangeAtLeastOneField" +
                        "\ndid update name: ${nameChanged.value}" +
                        "\ndid update email: ${emailChanged.value}" +
                        "\ndid update phone: ${phoneChanged.value}")
                canUpdate
            }
        }
        Logger.log("Can Update Profile: $canUpdateProfile")

        uiState.value = if (canUpdateProfile) UiState.CanSave else UiState.Idle
    }
}
