package app.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFontFamily
import app.theme.TitleTextColor

/**
 * A title text item in a lazy list scope.
 * Each title consists of a text item and spacers for layout purposes.
 *
 * @param index The index used to determine which title text to display:
 *              0 for the first title, followed by a spacer
 *              else for the second title, surrounded by spacers
 * @param modifier The [Modifier] to be applied to the text.
 */
class Section(
	private val index: Int,
	private val modifier: Modifier,
) {
	/**
	 * Index 0 gives the first title; any other value gives the second one.
	 */
	@Composable
	operator fun invoke(scope: LazyItemScope) = when (index) {
		// The first title has no spacer above it because it sits directly under the back item.
		0 -> scope.run {
			Text(
				text = stringResource(2131951645),
				modifier = modifier,
				style = TextStyle(
					color = TitleTextColor,
					fontSize = 22.sp,
					fontWeight = FontWeight.y,
					fontFamily = AppFontFamily,
					textAlign = TextAlign.Start,
					lineHeight = 24.sp,
				),
			)

			// 8 dp below the first title, against 10 dp below the second.
			Spacer(
				modifier = Modifier.height(8.dp),
			)
		}

		else -> scope.run {
			// size sets width and height to 25 dp; inside a column only the height adds vertical
			// gap.
			Spacer(
				modifier = Modifier.size(25.dp),
			)

			// Same style as the first title, so both headers look alike.
			Text(
				text = stringResource(2131951840),
				modifier = modifier,
				style = TextStyle(
					color = TitleTextColor,
					fontSize = 22.sp,
					fontWeight = FontWeight.y,
					fontFamily = AppFontFamily,
					textAlign = TextAlign.Start,
					lineHeight = 24.sp,
				),
			)

			Spacer(
				modifier = Modifier.height(10.dp),
			)
		}
	}
}
