/*
 * Draws a circular metric badge: a shadowed, bordered circle holding an icon, a one-line label and
 * a metric value, with a description of up to two lines centred beneath it. The caller sets the
 * size, the two font sizes and the two inner gaps. Colours, fonts, the border width and the gap
 * below the circle are fixed here.
 */
package app.animal.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppFonts

// Shadow drawn around the circular metric badge.
val MetricCircleShadow: Modifier = Modifier.shadow(
    elevation = 8.dp,
    shape = CircleShape,
    ambientColor = Q0.r_2.b,
    spotColor = Q0.r_2.b,
)

/**
 * circleSize sets both the outer column's width and the circle's diameter, so a long description
 * wraps within that width. By default the metric is 10 sp, with 12 dp above the icon and 14 dp
 * below the metric.
 */
@Composable
fun MetricCard(
    modifier: Modifier,
    iconRes: Int,
    metric: String,
    label: String,
    description: String,
    titleFontSize: Int,
    metricFontSize: Int = 10,
    circleSize: Int,
    spaceBeforeTitle: Int = 12,
    spaceAfterTitle: Int = 14,
) {
    // The caller's modifier is applied first, then the width is fixed and the height follows the
    // content.
    Column(
        modifier = modifier.width(circleSize.dp).wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The shadow comes before clip, so it is drawn outside the clipped disc. The 6 dp border
        // is drawn inside the bounds, so with circleSize 80 the ring covers the outer 6 dp of the
        // 80 dp disc.
        Column(
            modifier = MetricCircleShadow
                .size(circleSize.dp)
                .clip(CircleShape)
                .background(AppColors.onPrimary, CircleShape)
                .border(6.dp, AppColors.primary, CircleShape),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon's top padding, spaceBeforeTitle, pushes the icon and both texts down within
            // the vertically centred circle.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.padding(top = spaceBeforeTitle.dp),
                tint = Q0.r_2.i,
            )
            // The label is held to one line and ends in an ellipsis when it is too wide.
            Text(
                text = label,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = AppColors.primary,
                    fontSize = titleFontSize.sp,
                    fontWeight = s1.y_2.Y,
                    fontFamily = AppFonts.regular,
                    textAlign = TextAlign.Center,
                    platformStyle = n1.n_2(),
                ),
            )
            // The value has no line limit. Its bottom padding, spaceAfterTitle, offsets the icon's
            // top padding in the centred stack.
            Text(
                modifier = Modifier.padding(bottom = spaceAfterTitle.dp),
                text = metric,
                style = TextStyle(
                    color = AppColors.primary,
                    fontSize = metricFontSize.sp,
                    fontWeight = s1.y_2.Y,
                    fontFamily = AppFonts.regular,
                    textAlign = TextAlign.Center,
                    platformStyle = n1.n_2(),
                ),
            )
        }
        // The description sits 8 dp below the circle and is clipped after two lines. A 13.8 sp
        // line height keeps the 12 sp lines tight.
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = description,
            maxLines = 2,
            style = TextStyle(
                color = AppColors.primary,
                fontSize = 12.sp,
                fontWeight = s1.y_2.Y,
                fontFamily = AppFonts.regular,
                letterSpacing = 0.12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 13.8.sp,
                lineBreak = d5.a_2.c,
            ),
        )
    }
}
