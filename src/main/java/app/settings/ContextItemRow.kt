package app.settings

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.animal.MenuActionLambda
import app.logging.allItemRow
import app.logging.concatenatedUnicodeString

/**
 * Content of a settings list item; [index] selects which row is shown.
 * Index 4 shows a row with an icon, every other index a plain row.
 *
 * @param index The index determining which setting item to display.
 * @param modifier The [Modifier] to be applied to the layout of the item row.
 * @param context The Android [Context] used by the click action of the row.
 */
class BuildEnvironmentContext(
	private val index: Int,
	private val modifier: Modifier,
	private val context: Context,
) {
	/**
	 * Indices 0 to 3 map to click modes 1 to 4, index 4 to mode 5, and any other index, negative
	 * included, to mode 6.
	 */
	@Composable
	operator fun invoke(scope: LazyItemScope) = scope.run {
		when (index) {
			0 -> allItemRow(
				modifier = modifier,
				label = stringResource(2131952087),
				onClick = MenuActionLambda(context, 1),
			)

			1 -> allItemRow(
				modifier = modifier,
				label = stringResource(2131951670),
				onClick = MenuActionLambda(context, 2),
			)

			2 -> allItemRow(
				modifier = modifier,
				label = stringResource(2131952114),
				onClick = MenuActionLambda(context, 3),
			)

			3 -> allItemRow(
				modifier = modifier,
				label = stringResource(2131952080),
				onClick = MenuActionLambda(context, 4),
			)

			// The only branch that draws an icon; the positional false sits between drawable and
			// onClick, so it must stay in that slot.
			4 -> concatenatedUnicodeString(
				modifier = modifier,
				caption = stringResource(2131951644),
				drawable = 2131231024,
				false,
				onClick = MenuActionLambda(context, 5),
			)

			else -> allItemRow(
				modifier = modifier,
				label = stringResource(2131951704),
				onClick = MenuActionLambda(context, 6),
			)
		}
	}
}
