/*
 * Chooses and draws one clickable UI element from a fixed integer id each time the object is
 * invoked inside a composable. Every branch hands the same onClick callback to the element that
 * reacts to taps, so callers get one callback whatever the layout. Because the id is set at
 * construction, an instance always draws the same branch. Ids outside 0 to 11 fall through to a
 * full card built from stacked boxes. The file-level suppression lets the code reference
 * BoxScopeInstance, which is internal to its library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.screens

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animal.host.ProgressRing
import app.background.appBackground
import app.buttons.IconLabelButton
import app.controls.FullIconButtonContent
import app.decor.CardDecoration
import app.empty.EmptyState
import app.errors.CardIllustration
import app.errors.ErrorText
import app.footer.CardFooter
import app.insets.bottomBarPadding
import app.insets.topBarPadding
import app.labels.ActionIcon
import app.labels.ClickableLabel
import app.modifiers.AppModifiers
import app.overlay.CornerButtonContent
import app.search.SearchBar
import app.search.Spacing
import app.share.ShareButtonRow
import app.species.image.ValueDecoder
import app.theme.AppColors
import app.theme.AppFonts

/**
 * Holds the branch id and the shared tap callback, and is used like a function, for example
 * FeedbackContent(3, cb)(scope) draws only the id 3 element.
 */
class FeedbackContent(private val id: Int, private val onClick: () -> Unit) {
    @Composable
    operator fun invoke(scope: Any) {
        // Each id matches exactly one branch; negative ids and ids above 11 both reach the else
        // card.
        when (id) {
            11 -> ShareButtonRow(onClick)
            // BoxScopeInstance is internal to foundation-layout; these buttons sit inside an inlined Box.
            10 -> IconButton(
                onClick = onClick,
                modifier = with(BoxScopeInstance) { AppModifiers.container.align(K0.a_2.e) },
                content = FullIconButtonContent.content
            )
            // Only this branch reads scope, casting it to the lazy type, so a scope of another
            // type throws here; the top padding is 30 divided by io.sentry.config.a_2.a, converted
            // to dp.
            9 -> SearchBar(
                modifier = androidx.compose.foundation.lazy.a_2.a(scope as androidx.compose.foundation.lazy.a_2, Modifier)
                    .padding(top = (30 / io.sentry.config.a_2.a).dp),
                onClick = onClick
            )
            // Its size uses the same divisor as the padding in branch 9, so both values change
            // together if that divisor changes.
            8 -> IconButton(
                onClick = onClick,
                modifier = with(BoxScopeInstance) {
                    Modifier.size((50 / io.sentry.config.a_2.a).dp).align(K0.a_2.d)
                },
                content = CornerButtonContent.content
            )
            // The offset moves between -58 and -50 over 1000 ms and then reverses, so one full
            // up-and-down cycle takes 2000 ms and spans 8 dp.
            7 -> {
                val infiniteTransition = rememberInfiniteTransition(label = "infinite")
                val tapHereOffset by infiniteTransition.animateFloat(
                    initialValue = -58f,
                    targetValue = -50f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = 1000, easing = c0.z_2.c),
                        repeatMode = RepeatMode.Reverse
                    ),
                    label = "tapHereOffset"
                )
                // The offset lambda reads the animated value during placement, and roundToPx uses
                // screen density, for example -58 dp at density 2 becomes -116 px; clickable comes
                // after offset, so the tap area moves with the ring.
                ProgressRing(
                    modifier = androidx.compose.foundation.layout.c_2.q(Modifier)
                        .offset { IntOffset(0, tapHereOffset.dp.roundToPx()) }
                        .clickable(onClick = onClick)
                )
            }
            6 -> EmptyState(onRetry = onClick)
            5 -> Box(modifier = AppModifiers.base) {
                ValueDecoder.readFloat()
                IconLabelButton(
                    modifier = AppModifiers.base,
                    text = stringResource(2131952099),
                    iconRes = 2131230868,
                    onClick = onClick
                )
            }
            // No container wraps these three calls, so they are placed directly into whatever
            // layout the caller provides: a 25 dp gap, text inset 25 dp on each side, then a
            // spacer sized with the bottom bar modifier and 70 dp.
            4 -> {
                Spacing(Modifier.size(25.dp))
                ErrorText(
                    modifier = AppModifiers.base.padding(horizontal = 25.dp),
                    text = stringResource(2131951862),
                    onClick = onClick
                )
                Spacing(Modifier.bottomBarPadding().size(70.dp))
            }
            // The top bar modifier is applied first, and a further 20 dp is then added on every
            // side.
            3 -> ActionIcon(modifier = Modifier.topBarPadding().padding(20.dp), onClick = onClick)
            // This branch shows a literal English string rather than a string resource, padded 30
            // dp left and right and 75 dp above and below.
            2 -> Box(
                modifier = AppModifiers.base.appBackground(),
                contentAlignment = K0.a_2.x
            ) {
                ErrorText(
                    modifier = AppModifiers.base.padding(horizontal = 30.dp, vertical = 75.dp),
                    text = "Tap to retry",
                    onClick = onClick
                )
            }
            // Passes no icon, and wraps onClick in a new lambda instead of passing it directly.
            1 -> ClickableLabel(
                modifier = AppModifiers.base.padding(horizontal = 10.dp),
                text = stringResource(2131952120),
                icon = null,
                onClick = { onClick() }
            )
            // clickable comes before padding, so the 22 dp on each side belongs to the tap area;
            // the 22.4 sp line height equals 1.4 times the 16 sp font size.
            0 -> Column(modifier = AppModifiers.container) {
                Text(
                    text = "Skip",
                    modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 22.dp),
                    style = TextStyle(
                        color = AppColors.actionTextColor,
                        fontSize = 16.sp,
                        fontWeight = s1.y_2.z,
                        fontFamily = AppFonts.titleFont,
                        textAlign = TextAlign.Right,
                        lineHeight = 22.4.sp
                    )
                )
            }
            else -> Box(modifier = AppModifiers.container) {
                // Box children are drawn in the order listed, so each later child is drawn over
                // the earlier ones: decoration, image, tinted icon, title column, illustration,
                // then the button area.
                CardDecoration()
                Row(modifier = AppModifiers.base) {
                    // A null contentDescription leaves this image out of accessibility
                    // descriptions.
                    Image(painter = painterResource(2131231316), contentDescription = null)
                }
                Icon(
                    painter = painterResource(2131231317),
                    contentDescription = null,
                    modifier = AppModifiers.base.padding(top = 58.dp),
                    tint = Q0.r_2.i
                )
                Column(
                    modifier = Modifier,
                    verticalArrangement = h0.j_2.e,
                    horizontalAlignment = K0.a_2.p0
                ) {
                    Box(modifier = Modifier, contentAlignment = K0.a_2.e) {
                        // The text is drawn with a brush rather than a single colour; 20.53 sp
                        // over 14.67 sp gives a line height of about 1.4.
                        Text(
                            text = stringResource(2131952136),
                            modifier = Modifier.padding(top = 48.dp),
                            style = TextStyle(
                                brush = AppColors.titleBrush,
                                fontSize = 14.67.sp,
                                fontWeight = s1.y_2.X,
                                fontFamily = AppFonts.titleFont,
                                lineHeight = 20.53.sp
                            )
                        )
                    }
                    // Leaves a 2 dp gap between the title and the larger line below it.
                    Spacing(Modifier.size(2.dp))
                    Text(
                        text = stringResource(2131952115),
                        color = Q0.r_2.d,
                        style = TextStyle(
                            fontSize = 24.sp,
                            fontWeight = s1.y_2.Y,
                            fontFamily = AppFonts.bodyFont,
                            textAlign = TextAlign.Center,
                            lineHeight = 26.sp
                        )
                    )
                    // This spacer has only a top padding, so it adds 19 dp of height below the
                    // centred text.
                    Spacing(Modifier.padding(top = 19.dp))
                }
                // The illustration box starts 30 dp below the top of the card.
                Box(
                    modifier = AppModifiers.container.padding(top = 30.dp),
                    contentAlignment = K0.a_2.e
                ) {
                    CardIllustration()
                }
                Box(modifier = AppModifiers.container, contentAlignment = K0.a_2.x) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = h0.j_2.e,
                        horizontalAlignment = K0.a_2.p0
                    ) {
                        Box(modifier = Modifier, contentAlignment = K0.a_2.e) {
                            // Padding is applied before width, so the button area is 245 plus 2 ×
                            // 18, or 281 dp wide overall, and 55 dp high.
                            io.sentry.config.a_2.g(
                                modifier = AppModifiers.base.padding(horizontal = 18.dp).width(245.dp).height(55.dp),
                                text = stringResource(2131951699),
                                onClick = onClick
                            )
                        }
                        // Leaves 8 dp between the button and the footer.
                        Spacing(Modifier.padding(top = 8.dp))
                        CardFooter()
                    }
                }
            }
        }
    }
}
