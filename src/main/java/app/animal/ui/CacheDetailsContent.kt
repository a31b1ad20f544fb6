/*
 * Builds the detail area for one Animal as a centered, horizontally padded column with two rows of
 * up to two cards each. Each card appears only when its value passes a check: n above zero, o
 * above zero, p above zero, and q not null. Every card takes weight 1f in its row, so two cards
 * split the width equally and a lone card fills the row. The DisplayMode affects only the unit
 * label under the o card and not the number shown.
 */
package app.animal.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import animal.Animal
import components.TrackIcon
import modifiers.BaseModifier
import theme.AccentColor
import theme.AppFontFamily
import units.DisplayMode

/**
 * The function returns a composable lambda instead of drawing anything itself, so the caller must
 * invoke it during composition, and cache and mode are captured when the lambda is created.
 */
internal fun cacheDetailsContent(cache: Animal, mode: DisplayMode) = @Composable {
    Column(modifier = BaseModifier.padding(horizontal = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Row(horizontalArrangement = Arrangement.spacedBy(15.dp)) {
            // A zero or negative value hides this card, and the o card then fills the first row on
            // its own.
            if (cache.n > 0) {
                AnimalCard(modifier = Modifier.weight(1f)){
                    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                        Icon(painter = painterResource(R.drawable.ic_number_of_young), contentDescription = null,
                            modifier = Modifier.padding(end = 5.dp))
                        Text(text = stringResource(R.string.number_of_young),
                            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily))
                    }
                    // Turning off font padding and matching lineHeight to fontSize keeps the large
                    // numeral close to the label above and the caption below.
                    Text(text = cache.n.toString(),
                        style = TextStyle(fontSize = 60.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily,
                            textAlign = TextAlign.Center, lineHeight = 60.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)))
                    Text(text = stringResource(R.string.young),
                        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily,
                            textAlign = TextAlign.Center, lineHeight = 14.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)))
                }
            }
            // A value of 0.0 or less hides the card, and so does NaN, because every comparison
            // with NaN is false.
            val distance = cache.o
            if (distance > 0.0) {
                AnimalCard(modifier = Modifier.weight(1f)){
                    Spacer(Modifier.size(16.dp))
                    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                        Icon(painter = painterResource(R.drawable.ic_distance), contentDescription = null,
                            modifier = Modifier.padding(end = 5.dp))
                        Text(text = stringResource(R.string.distance),
                            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily))
                    }
                    // weight comes from the enclosing row's scope
                    Spacer(Modifier.weight(1f))
                    // The number comes from Double.toString with no rounding or conversion, so
                    // 12.5 shows as "12.5" and 3.0 as "3.0". maxLines keeps a long value on one
                    // line.
                    Text(text = distance.toString(), maxLines = 1,
                        style = TextStyle(fontSize = 50.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily,
                            textAlign = TextAlign.Center, lineHeight = 60.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)))
                    Spacer(Modifier.weight(1f))
                    // Any mode other than Metric gets the imperial unit label.
                    Text(text = stringResource(if (mode == DisplayMode.Metric) R.string.distance_unit_metric else R.string.distance_unit_imperial),
                        style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily,
                            textAlign = TextAlign.Center, lineHeight = 14.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)))
                    Spacer(Modifier.size(16.dp))
                }
            }
        }
        // This gap matches the 15dp spacing between cards inside each row, so the grid looks even
        // in both directions.
        Spacer(Modifier.height(15.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(15.dp)) {
            if (cache.p > 0) {
                AnimalCard(modifier = Modifier.weight(1f)){
                    Text(text = stringResource(R.string.toes_number),
                        style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily))
                    Text(text = cache.p.toString(),
                        style = TextStyle(fontSize = 60.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily,
                            textAlign = TextAlign.Center, lineHeight = 60.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)))
                    Row {
                        // One icon is drawn per unit of p, up to four, so p = 7 shows the numeral
                        // 7 above four icons.
                        repeat(kotlin.math.min(cache.p, 4)) {
                            TrackIcon(animal = cache, modifier = Modifier.size(34.dp), tint = AccentColor)
                        }
                    }
                }
            }

            // When q is null no card is drawn, and the other card in the second row takes the full
            // width.
            cache.q?.let {
                AnimalCard(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.SpaceEvenly){
                    Text(text = it.toString())
                }
            }
        }
    }
}
