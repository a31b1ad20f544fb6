package app.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.logging.concatenatedUnicodeString

/**
 * An icon list item; [index] selects which caption and icon are shown.
 * Clicking the item runs [onClick].
 *
 * @param index The index used to determine which item to display.
 * @param modifier The [Modifier] to be applied to the item row.
 * @param onClick The function to be executed when the item is clicked.
 */
class SetDoubleClickTime(
	private val index: Int,
	private val modifier: Modifier,
	private val onClick: () -> Unit,
) {
	/**
	 * Only 0 is special; any other index, negative included, shows the second caption and icon.
	 */
	@Composable
	operator fun invoke(scope: LazyItemScope) = scope.run {
		when (index) {
			// Both branches run the same onClick; only the caption and icon differ with index.
			0 -> concatenatedUnicodeString(
				modifier = modifier,
				caption = stringResource(2131951756),
				drawable = 2131231246,
				onClick = onClick,
			)

			else -> concatenatedUnicodeString(
				modifier = modifier,
				caption = stringResource(2131952068),
				drawable = 2131230869,
				onClick = onClick,
			)
		}
	}
}
