/*
 * Builds themed text input fields on top of Compose's BasicTextField. InputField and
 * PasswordInputField fill in defaults and forward everything to BaseInputField. BaseInputField
 * picks its container, text, placeholder, border and cursor colors from the field state, with
 * error taking precedence over focus. It draws a rounded, bordered box that shows a placeholder
 * while the input is empty. For passwords, PasswordField sits beside the text and shows either the
 * error message or a Show/Hide toggle that flips visibility state held inside BaseInputField.
 */
package app.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AccentColor
import app.theme.AppFontFamily
import app.theme.ContainerBaseColor
import app.theme.ContentColor

/**
 * Renders nothing unless the state is Error, so when used as supporting text it takes no space in
 * other states.
 */
@Composable
fun ErrorMessage(
    viewState: FieldState,
    errorMessage: String,
    textStyle: TextStyle
) {
    if (viewState == FieldState.Error) {
        // The copy keeps the caller's family, weight, alignment and color and only sets the size,
        // for example 16sp against the 18sp that createTextStyle gives.
        val errorStyle = textStyle.copy(fontSize = 16.sp)
        Text(
            errorMessage,
            Modifier.padding(end = 15.dp),
            style = errorStyle
        )
    }
}


/**
 * Colors not named here, such as the error container and error placeholder colors that
 * BaseInputField reads, come from TextFieldDefaults. It must be composable because
 * TextFieldDefaults.colors reads the current theme.
 */
@Composable
fun defaultColors(): TextFieldColors = TextFieldDefaults.colors(
    focusedTextColor = ContentColor,
    unfocusedTextColor = ContentColor,
    errorTextColor = AccentColor,
    focusedContainerColor = ContainerBaseColor.copy(alpha = 0.15f),
    unfocusedContainerColor = ContainerBaseColor.copy(alpha = 0.15f),
    cursorColor = ContentColor,
    errorCursorColor = AccentColor,
    focusedIndicatorColor = ContentColor,
    unfocusedIndicatorColor = ContentColor.copy(alpha = 0.7f),
    errorIndicatorColor = AccentColor,
    focusedTrailingIconColor = ContentColor,
    errorTrailingIconColor = AccentColor,
    focusedPlaceholderColor = ContentColor.copy(alpha = 0.7f),
    unfocusedPlaceholderColor = ContentColor.copy(alpha = 0.7f),
)

/**
 * Selection colors: handles in the accent color and the selected-text background in the accent at
 * 15% alpha, installed through LocalTextSelectionColors.
 */
val defaultBorder =
    TextSelectionColors(AccentColor, AccentColor.copy(alpha = 0.15f))

/**
 * Drawn inside the field's decoration row, so it sits to the right of the text. The visible flag
 * only chooses the label; onTogglePassword is what flips the masking state owned by
 * BaseInputField.
 */
@Composable
fun PasswordField(
    viewState: FieldState,
    errorMessage: String,
    textStyle: TextStyle,
    visible: Boolean,
    onTogglePassword: () -> Unit
) {
    if (viewState == FieldState.Error) {
        // Error message replaces the visibility toggle
        val errorStyle = textStyle.copy(fontSize = 16.sp)
        Text(errorMessage, Modifier, style = errorStyle)
    } else {
        // While the state is Error the toggle is not shown, so visibility cannot change until the
        // state leaves Error.
        IconButton(onClick = onTogglePassword) {
            Text(text = if (visible) "Hide" else "Show", style = textStyle)
        }
    }
}

/**
 * State, error message, focus requester and keyboard actions have no defaults here. Supporting
 * text is forced to null because the password error shows inline through PasswordField rather than
 * below the box.
 */
@Composable
fun PasswordInputField(
    modifier: Modifier,
    input: String,
    placeholder: String,
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle? = null,
    keyboardOptions: KeyboardOptions = remember {
        // Password keyboard type with a Done action; remember keeps one instance across
        // recompositions.
        KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)
    },
    viewState: FieldState,
    errorMessage: String,
    focusRequester: FocusRequester,
    singleLine: Boolean = true,
    selectionColors: TextSelectionColors = remember { defaultBorder },
    trailingIcon: (@Composable () -> Unit)? = null,
    colors: TextFieldColors = defaultColors(),
    onInputChange: (String) -> Unit,
    keyboardActions: KeyboardActions
) {
    BaseInputField(
        modifier = modifier,
        input = input,
        placeholder = placeholder,
        isPassword = true,
        textAlign = textAlign,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        fieldState = viewState,
        errorMessage = errorMessage,
        focusRequester = focusRequester,
        singleLine = singleLine,
        selectionColors = selectionColors,
        trailingIcon = trailingIcon,
        supportingText = null,
        colors = colors,
        onInputChange = onInputChange,
        keyboardActions = keyboardActions
    )
}

/**
 * The default supporting text captures viewState, errorMessage and textAlign, so an error appears
 * below the box. Passing null removes that line entirely.
 */
@Composable
fun InputField(
    modifier: Modifier,
    input: String,
    placeholder: String,
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle? = null,
    keyboardOptions: KeyboardOptions = remember {
        KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done)
    },
    viewState: FieldState = FieldState.Idle,
    errorMessage: String = "",
    focusRequester: FocusRequester = FocusRequester(),
    singleLine: Boolean = true,
    selectionColors: TextSelectionColors = remember { defaultBorder },
    trailingIcon: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = {
        ErrorMessage(viewState, errorMessage, createTextStyle(textAlign))
    },
    colors: TextFieldColors = defaultColors(),
    onInputChange: (String) -> Unit,
    keyboardActions: KeyboardActions = remember { KeyboardActions.Default }
) {
    BaseInputField(
        modifier = modifier,
        input = input,
        placeholder = placeholder,
        isPassword = false,
        textAlign = textAlign,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        fieldState = viewState,
        errorMessage = errorMessage,
        focusRequester = focusRequester,
        singleLine = singleLine,
        selectionColors = selectionColors,
        trailingIcon = trailingIcon,
        supportingText = supportingText,
        colors = colors,
        onInputChange = onInputChange,
        keyboardActions = keyboardActions
    )
}

/**
 * Takes every option explicitly; the two public wrappers differ mainly in isPassword and in where
 * the error message is shown.
 */
@Composable
fun BaseInputField(
    modifier: Modifier,
    input: String,
    placeholder: String,
    isPassword: Boolean,
    textAlign: TextAlign,
    textStyle: TextStyle?,
    keyboardOptions: KeyboardOptions,
    fieldState: FieldState,
    errorMessage: String,
    focusRequester: FocusRequester,
    singleLine: Boolean,
    selectionColors: TextSelectionColors,
    trailingIcon: (@Composable () -> Unit)?,
    supportingText: (@Composable () -> Unit)?,
    colors: TextFieldColors,
    onInputChange: (String) -> Unit,
    keyboardActions: KeyboardActions
) {
    // Local to this call, so each field starts masked and keeps its own toggle state while it
    // stays in the composition.
    var passwordVisible by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    // The same interactionSource is handed to BasicTextField, so focus changes recompose this
    // function and switch the colors below.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The style is fixed on first composition
    val baseStyle = remember { textStyle ?: createTextStyle(textAlign) }

    // Only the container color is animated, over 150 ms; the text, placeholder and border colors
    // switch at once. A focused field in Error still gets the error color.
    val containerColor by animateColorAsState(
        when {
            fieldState.isError() -> colors.errorContainerColor
            isFocused -> colors.focusedContainerColor
            else -> colors.unfocusedContainerColor
        },
        tween(150),
        label = ""
    )
    // Holds the latest value on every composition, so the color tracks state and focus
    // immediately.
    val textColor by rememberUpdatedState(
        when {
            fieldState.isError() -> colors.errorTextColor
            isFocused -> colors.focusedTextColor
            else -> colors.unfocusedTextColor
        }
    )
    val placeholderColor by rememberUpdatedState(
        when {
            fieldState.isError() -> colors.errorPlaceholderColor
            isFocused -> colors.focusedPlaceholderColor
            else -> colors.unfocusedPlaceholderColor
        }
    )
    val indicatorColor by rememberUpdatedState(
        when {
            fieldState.isError() -> colors.errorIndicatorColor
            isFocused -> colors.focusedIndicatorColor
            else -> colors.unfocusedIndicatorColor
        }
    )
    // Combining the remembered base style with the current text color lets the color update even
    // though the base style is frozen.
    val style = baseStyle.copy(color = textColor)
    // The Int overload takes a percentage of the shorter side. The same shape is shared by the
    // background and the border so their outlines match.
    val shape = remember { RoundedCornerShape(10) }

    // BasicTextField reads its selection handle and highlight colors from this composition local
    // rather than from a parameter.
    CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
        Column(modifier = modifier) {
            // The background and border both use the shared shape. The focus requester lets
            // callers move focus into this field programmatically.
            BasicTextField(
                value = input,
                onValueChange = onInputChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .background(containerColor, shape)
                    .border(1.dp, indicatorColor, shape),
                singleLine = singleLine,
                textStyle = style,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                interactionSource = interactionSource,
                visualTransformation = if (isPassword && !passwordVisible) {
                    // Masks only what is drawn; onInputChange still receives the real characters.
                    PasswordVisualTransformation()
                } else {
                    VisualTransformation.None
                },
                cursorBrush = SolidColor(
                    if (fieldState.isError()) colors.errorCursorColor else colors.cursorColor
                ),
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weight gives the text area all the width left over after the
                        // password control and the trailing icon.
                        Box(modifier = Modifier.weight(1f)) {
                            // The placeholder is drawn in the same Box beneath the text. It
                            // disappears on the first typed character, not when the field gains
                            // focus.
                            if (input.isEmpty()) {
                                Text(
                                    text = placeholder,
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = textAlign,
                                    style = style.copy(color = placeholderColor)
                                )
                            }
                            // The actual editable text; BasicTextField requires the decoration box
                            // to call this exactly once.
                            innerTextField()
                        }
                        // In password mode the toggle or error comes before any trailing icon in
                        // the row.
                        if (isPassword) {
                            PasswordField(fieldState, errorMessage, style, passwordVisible) {
                                passwordVisible = !passwordVisible
                            }
                        }
                        trailingIcon?.invoke()
                    }
                }
            )
            // Placed in the Column under the box, so it lies outside the background and border.
            supportingText?.invoke()
        }
    }
}

// region --- Helpers ---

fun createTextStyle(textAlign: TextAlign) = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.z,
    fontFamily = AppFontFamily,
    textAlign = textAlign
)

fun FieldState.isError() = this == FieldState.Error
/**
 * True for Idle and Valid; Error and any other state count as not editable.
 */
fun FieldState.isEditable() = this == FieldState.Idle || this == FieldState.Valid
fun FieldState.isValid() = this == FieldState.Valid
// endregion
