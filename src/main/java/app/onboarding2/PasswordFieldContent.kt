/*
 * Renders a password text field from state the caller supplies. The class holds no state of its
 * own, so the caller must pass a new value and visual transformation on each change. Edits go out
 * through onValueChange, and the keyboard's Done action calls onToggleVisibility rather than
 * submitting.
 */
package app.onboarding2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.compose.CoreInstanceUtils
import app.ui.compose.TextInput
import scaffold.ScaffoldScope

internal class PasswordFieldContent(
    val value: String,
    val textStyle: CoreInstanceUtils,
    val hint: String,
    val visualTransformation: VisualTransformation,
    val onValueChange: (String) -> Unit,
    val onToggleVisibility: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: ScaffoldScope) {
        // The scope parameter is not used; the field gets a fixed label, 15 dp horizontal padding
        // and a password keyboard.
        TextInput(
            modifier = Modifier.padding(horizontal = 15.dp),
            value = value,
            label = "Your Password",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            textStyle = textStyle,
            hint = hint,
            visualTransformation = visualTransformation,
            onValueChange = onValueChange,
            keyboardActions = KeyboardActions(onDone = { onToggleVisibility() })
        )
    }
}
