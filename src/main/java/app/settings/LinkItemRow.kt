package app.settings

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.logging.allItemRow

/**
 * Content of a link list item; [index] selects which row is shown.
 * The click action gets the [context], the mode and [responseEmail].
 *
 * @param index The index used to determine which link item to display.
 * @param modifier The [Modifier] to be applied to the link item.
 * @param context The Android [Context] used by the click action.
 * @param responseEmail The e-mail address passed to the click action.
 */
class ButtonAccessibilityLabelSetter(
	private val index: Int,
	private val modifier: Modifier,
	private val context: Context,
	private val responseEmail: String,
) {
	/**
	 * Only 0 is special: 0 uses mode 0, and any other value, negative included, uses mode 1.
	 */
	@Composable
	operator fun invoke(scope: LazyItemScope) = scope.run {
		when (index) {
			// Both branches pass the same e-mail; only the label and the mode differ.
			0 -> allItemRow(
				modifier = modifier,
				label = stringResource(2131952091),
				onClick = CheckBoxAccessibility(
					context = context,
					mode = 0,
					data = responseEmail,
				),
			)

			else -> allItemRow(
				modifier = modifier,
				label = stringResource(2131951748),
				onClick = CheckBoxAccessibility(
					context = context,
					mode = 1,
					data = responseEmail,
				),
			)
		}
	}
}
