/*
 * Maps an Animal to a composable lambda that shows a centered title read from the age string
 * resource, with the animal's b value below it as formatted text in accent and link colors. Fixed
 * spacers above and below set the vertical space.
 */
package app.animal.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import animal.Animal
import modifiers.BaseModifier
import text.FormattedText
import theme.AccentColor
import theme.BodyTextStyle
import theme.PrimaryColor
import theme.TitleTextStyle

/**
 * Each call captures the given Animal in a new lambda, and Content runs only when that lambda is
 * invoked inside composition.
 */
internal val CacheSummaryContent = { cache: Animal ->
    @Composable {
        Content(cache)
    }
}

@Composable
private fun Content(cache: Animal) = Column(modifier = BaseModifier.padding(horizontal = 24.dp),
    horizontalAlignment = Alignment.CenterHorizontally) {
        // This 100dp top spacer pushes the title down from the top of the column.
        Spacer(Modifier.height(100.dp))
        Text(text = stringResource(R.string.age), modifier = Modifier, textAlign = TextAlign.Center, style = TitleTextStyle)
        FormattedText(cache.b, style = BodyTextStyle, color = AccentColor, linkColor = PrimaryColor, enabled = true)
        Spacer(Modifier.height(25.dp))
}
