/*
 * Draws the reveal overlay: a centered column holding a stack of five flourish icons around the
 * animal's sticker, then a heading and the animal label. Each element compares the shared
 * currentStep with its own step, Step1 through Step7, through stepMatches. As the reveal sequence
 * writes new steps, the elements therefore move in one after another, all on the same spring with
 * damping ratio 0.7 and stiffness 100. With animationsDisabled the icons sit at fixed dp offsets
 * and the heading has no fade or slide, whatever the step; isVip only changes the heading text.
 */
package app.animal3

import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.animal.ui.AnimalLabel
import app.animal.ui.StickerImageFromUrl
import animal.Animal
import app.theme.HeadingTextStyle
import app.theme.StickerImageStyle
import app.ui.DefaultTextModifier
import app.ui.animateAlpha
import app.ui.animateOffset
import app.ui.animateScale
import app.ui.dpToPx
import app.ui.fractionalDpToPx
import app.util.stepMatches

/**
 * avatarDimension is added to dpToPx results, so it is taken in the same pixel units;
 * flourishBasePadding is passed as the sticker's layout size and again as its DpSize argument.
 */
internal class FlourishOverlay(
    private val animationsDisabled: Boolean,
    private val isVip: Boolean,
    private val currentStep: MutableState<FlourishStep>,
    private val avatarDimension: Int,
    private val flourishBasePadding: Dp,
    private val animal: Animal,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(Modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
            Column(
                Modifier.wrapContentSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Without animations every flourish is placed at a fixed offset.
                val imageModifier = if (animationsDisabled) {
                    // An empty modifier leaves the stack at full size from the first frame.
                    Modifier
                } else {
                    // Until Step1 matches, the whole stack, sticker included, is scaled to 0; the
                    // first icon then grows in and slides out together with it.
                    Modifier.animateScale(
                        if (stepMatches(currentStep.value, FlourishStep.Step1)) 1f else 0f,
                        spring(0.7f, 100f),
                        "imageScale",
                    )
                }
                // Box draws its children in order, so the sticker, added last, covers every icon
                // that is still at zero offset.
                Box(imageModifier, contentAlignment = Alignment.Center) {
                    Icon(
                        painter = painterResource(id = 2131231030),
                        contentDescription = null,
                        modifier = if (animationsDisabled) {
                            // The fixed offsets form an arc mirrored about the vertical axis:
                            // left, upper left, top, upper right and right.
                            Modifier.offset((-130).dp, 10.dp)
                        } else {
                            // Moves left by half the avatar plus 30dp: with avatarDimension 300
                            // and dpToPx(30) giving 90, x is -240; y stays at dpToPx(10) in both
                            // cases, so only x animates.
                            val offsetX = if (stepMatches(currentStep.value, FlourishStep.Step1)) {
                                -avatarDimension / 2 - dpToPx(30)
                            } else {
                                0
                            }
                            Modifier.animateOffset(IntOffset(offsetX, dpToPx(10)), spring(0.7f, 100f), "flourishAnim1")
                        },
                    )
                    Icon(
                        painter = painterResource(id = 2131231031),
                        contentDescription = null,
                        modifier = if (animationsDisabled) {
                            Modifier.offset((-100).dp, (-85).dp)
                        } else {
                            val offset = if (stepMatches(currentStep.value, FlourishStep.Step2)) {
                                // halfWidth is already negative, so both axes move up and left:
                                // avatarDimension 300 and dpToPx(15) of 45 give (-150, -105); odd
                                // sizes truncate, so 301 gives -150.
                                val halfWidth = -avatarDimension / 2
                                IntOffset(halfWidth, dpToPx(15) + halfWidth)
                            } else {
                                IntOffset.Zero
                            }
                            Modifier.animateOffset(offset, spring(0.7f, 100f), "flourishAnim2")
                        },
                    )
                    Icon(
                        painter = painterResource(id = 2131231032),
                        contentDescription = null,
                        modifier = if (animationsDisabled) {
                            Modifier.offset(0.dp, (-130).dp)
                        } else {
                            // Rises straight up by half the avatar plus 30dp, the vertical
                            // counterpart of the first icon.
                            val offsetY = if (stepMatches(currentStep.value, FlourishStep.Step3)) {
                                -avatarDimension / 2 - dpToPx(30)
                            } else {
                                0
                            }
                            Modifier.animateOffset(IntOffset(0, offsetY), spring(0.7f, 100f), "flourishAnim3")
                        },
                    )
                    Icon(
                        painter = painterResource(id = 2131231033),
                        contentDescription = null,
                        modifier = if (animationsDisabled) {
                            Modifier.offset(100.dp, (-85).dp)
                        } else {
                            // Mirror of the second icon: with 300 and 45 the target is (150,
                            // -105).
                            val offsetX = if (stepMatches(currentStep.value, FlourishStep.Step4)) avatarDimension / 2 else 0
                            val offsetY = if (stepMatches(currentStep.value, FlourishStep.Step4)) {
                                -avatarDimension / 2 + dpToPx(15)
                            } else {
                                0
                            }
                            Modifier.animateOffset(IntOffset(offsetX, offsetY), spring(0.7f, 100f), "flourishAnim4")
                        },
                    )
                    Icon(
                        painter = painterResource(id = 2131231034),
                        contentDescription = null,
                        modifier = if (animationsDisabled) {
                            Modifier.offset(130.dp, 10.dp)
                        } else {
                            // Mirror of the first icon, ending at +240 with the same sample
                            // values.
                            val offsetX = if (stepMatches(currentStep.value, FlourishStep.Step5)) {
                                avatarDimension / 2 + dpToPx(30)
                            } else {
                                0
                            }
                            Modifier.animateOffset(IntOffset(offsetX, dpToPx(10)), spring(0.7f, 100f), "flourishAnim5")
                        },
                    )
                    StickerImageFromUrl(
                        Modifier.size(flourishBasePadding),
                        animal.stickerUrl,
                        DpSize(flourishBasePadding, flourishBasePadding),
                        StickerImageStyle,
                    )
                }
                Spacer(Modifier.size(5.dp))

                val text = if (isVip) "This month\u2019s VIP animal is" else "You\u2019re now tracking"
                val textModifier = if (animationsDisabled) {
                    // Without animations the heading is shown at once, fully opaque and in place.
                    DefaultTextModifier
                } else {
                    // Both the fade and the slide key on Step6: before it the heading is
                    // transparent and shifted 38.5dp left, then it fades in while sliding to its
                    // place.
                    DefaultTextModifier
                        .animateAlpha(
                            if (stepMatches(currentStep.value, FlourishStep.Step6)) 1f else 0f,
                            spring(0.7f, 100f),
                            "TrackingOpacity",
                        )
                        .animateOffset(
                            IntOffset(
                                if (stepMatches(currentStep.value, FlourishStep.Step6)) 0 else fractionalDpToPx(-38.5),
                                0,
                            ),
                            spring(0.7f, 100f),
                            "TrackingScale",
                        )
                }
                Text(
                    text = text,
                    modifier = textModifier,
                    textAlign = TextAlign.Center,
                    style = HeadingTextStyle,
                )

                Box(Modifier.padding(horizontal = 20.dp)) {
                    // Only this element receives its step match as a plain flag, and it gets it
                    // even when animationsDisabled is set.
                    AnimalLabel(animal, stepMatches(currentStep.value, FlourishStep.Step7))
                }
            }
        }
    }
}
