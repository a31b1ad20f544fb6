/*
 * Holds a validator and turns each validate call into a validation state and error text. The state
 * starts as Idle and is exposed read-only.
 */
package input.validation

import app.ui.compose.ValidationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class ValidatedInput(private val validator: (String) -> Boolean) {

    private val _validationState = MutableStateFlow<ValidationState>(ValidationState.Idle)
    val validationState = _validationState.asStateFlow()

    /**
     * Changes only through validate; it is empty unless the last input was rejected and not blank.
     */
    var errorMessage: String = ""
        private set

    fun validate(input: String) {
        // The validator is checked first, so a blank input it accepts counts as Valid. For
        // example, with a non-empty rule, "" gives Idle, "x" gives Valid, and a rejected non-blank
        // input gives Error with "Invalid".
        when {
            validator(input) -> {
                _validationState.value = ValidationState.Valid
                errorMessage = ""
            }

            input.isBlank() -> {
                _validationState.value = ValidationState.Idle
                errorMessage = ""
            }

            else -> {
                _validationState.value = ValidationState.Error
                errorMessage = "Invalid"
            }
        }
    }
}
