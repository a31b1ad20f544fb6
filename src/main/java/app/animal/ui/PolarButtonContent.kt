/*
 * Supplies ready-made content lambdas for the polar bear screens: three for buttons, run in a
 * RowScope, and one for a card, run in a ColumnScope. Each lambda wraps its pieces in its own Row
 * or Column, so the host places a single child and the inner spacing is set here. Where no colour
 * is given, the Material3 Text and Icon take the host's current content colour. Every icon is
 * decorative, with no content description.
 */
package app.animal.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.modifiers.ButtonModifiers
import app.theme.AppColors
import app.theme.AppFonts
import app.theme.AppTypography

// Content blocks passed to buttons and cards on the polar bear screens.
object PolarButtonContent {

    /**
     * Shows a label followed by a trailing icon, both in onPrimary and centred as a pair.
     */
    val LeadingIconButtonContent: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.connected_devices_polar_bear),
                style = TextStyle(
                    color = AppColors.onPrimary,
                    fontSize = 20.sp,
                    fontWeight = s1.y_2.X,
                ),
            )
            // Inside a Row, this spacer's 5 dp size makes the gap between the label and the icon.
            Spacer(modifier = Modifier.size(5.dp))
            Icon(
                painter = painterResource(R.drawable.ic_button_trailing),
                contentDescription = null,
                tint = AppColors.onPrimary,
            )
        }
    }

    /**
     * Neither the icon nor the text sets a colour, so both follow the content colour of the
     * enclosing button.
     */
    val IconLabelButtonContent: @Composable RowScope.() -> Unit = {
        Row(
            modifier = ButtonModifiers.trackingRow,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.fa_polar_bear),
                contentDescription = null,
                modifier = Modifier.size(23.dp),
            )
            // The 10 dp start padding separates the text from the 23 dp icon. The 27.2 sp line
            // height is 1.7 times the 16 sp font size.
            Text(
                modifier = Modifier.padding(start = 10.dp),
                text = stringResource(R.string.polar_bear_details_tracking_information),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = s1.y_2.z,
                    fontFamily = AppFonts.regular,
                    lineHeight = 27.2.sp,
                ),
            )
        }
    }

    /**
     * Uses the same layout as IconLabelButtonContent, but with the location icon, the location row
     * modifier and the track-my-location label.
     */
    val LabelButtonContent: @Composable RowScope.() -> Unit = {
        Row(
            modifier = ButtonModifiers.locationRow,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_location),
                contentDescription = null,
                modifier = Modifier.size(23.dp),
            )
            Text(
                modifier = Modifier.padding(start = 10.dp),
                text = stringResource(R.string.polar_bear_preferences_track_my_location),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = s1.y_2.z,
                    fontFamily = AppFonts.regular,
                    lineHeight = 27.2.sp,
                ),
            )
        }
    }

    /**
     * Builds a centred card body: the paused icon in the accent colour, a headline and body text.
     * Spacers of 10 dp sit between and after them, inside 25 dp horizontal and 15 dp vertical
     * padding.
     */
    val PausedCardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(horizontal = 25.dp, vertical = 15.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_tracking_paused),
                contentDescription = null,
                modifier = Modifier,
                tint = AppColors.accent,
            )
            Spacer(modifier = Modifier.size(10.dp))
            // The color argument takes precedence over any colour in AppTypography.headline, so
            // the text stays onPrimary.
            Text(
                text = "Tracking information paused.",
                color = AppColors.onPrimary,
                textAlign = TextAlign.Center,
                style = AppTypography.headline,
            )
            Spacer(modifier = Modifier.size(10.dp))
            Text(
                text = "Polar Bear tracking is temporarily on hold.",
                color = AppColors.onPrimary,
                textAlign = TextAlign.Center,
                style = AppTypography.body,
            )
            // This trailing spacer adds 10 dp below the body text, on top of the 15 dp bottom
            // padding.
            Spacer(modifier = Modifier.size(10.dp))
        }
    }
}
