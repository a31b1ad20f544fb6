/*
 * Builds a card that shows how many more friends are needed to unlock something and offers an
 * action below. The remaining count is derived from friendCount and clamped to 0..5 for the
 * headline, while UnlockProgress receives the raw friendCount. Three layers are stacked in one
 * Box: the background with the text column, a progress graphic pushed 30 dp down, and a bottom
 * area holding InviteButton or StatusText together with InviteCardFooter. showSendInvite picks the
 * control and its bottom padding, and both controls call the same onClick.
 */
package app.home3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.background.CardBackground
import app.cards.CardLayout
import app.compose.ComposeBlock3
import app.friends.UnlockProgress
import app.theme.ThemeTypography
import app.ui.InviteButton
import app.ui.StatusText

internal class FriendsUnlockCard(
    private val friendCount: Int,
    private val onClick: () -> Unit,
    private val showSendInvite: Boolean
) : ComposeBlock3<Any?, Any?, Int, Unit> {
    
    @Composable
    override fun invoke(scope: Any?, composer: Any?, i: Int) {
        // Example: friendCount 2 gives 3, friendCount 7 gives -2, which is clamped to 0, and a
        // negative friendCount gives more than 5, which is clamped to 5.
        val remaining = (5 - this.friendCount).coerceIn(0..5)
        // Only counts above 1 take the plural, so 3 gives "3 friends" and 1 gives "1 friend".
        val label = remaining.toString() + " " + (if (remaining > 1) "friends" else "friend")

        // Children of this Box overlap and are drawn in order, so each later layer sits on top of
        // the background and text.
        Box(modifier = CardLayout.container, contentAlignment = Alignment.b) {
            CardBackground()
            Column(verticalArrangement = Arrangement.e, horizontalAlignment = Alignment.p0) {
                // The count part gets its own span style and a string annotation tagged with itself
                val unlockText = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Y,
                            fontFamily = ThemeTypography.getBodyFamily()
                        )
                    ) {
                        // withStyle closes everything pushed inside it when it ends, so the
                        // annotation covers only the count label.
                        pushStringAnnotation(tag = label, annotation = label)
                        append(label)
                    }
                    // Appended outside the span, so " unlock" takes only the TextStyle given to
                    // Text below.
                    append(" unlock")
                }
                Box(contentAlignment = Alignment.e) {
                    // The 40 dp top padding places the headline below the top of the column.
                    Text(
                        text = unlockText,
                        modifier = Modifier.padding(top = 40.dp),
                        color = Color.d.copy(alpha = 0.7f),
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.y,
                            fontFamily = ThemeTypography.getBodyFamily(),
                            textAlign = TextAlign.Center,
                            lineHeight = 22.4.sp
                        )
                    )
                }
                Spacer(modifier = Modifier.size(2.dp))
                // The title comes from a string resource by id and is the largest text on the
                // card, at 24 sp in the title font.
                Text(
                    text = stringResource(2131952115),
                    color = Color.d,
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Y,
                        fontFamily = ThemeTypography.getTitleFamily(),
                        textAlign = TextAlign.Center,
                        lineHeight = 26.sp
                    )
                )
                // Same caption as FadeInOutText, but drawn at alpha 0.7 to match the headline line
                // above.
                Text(
                    text = "and track a different animal every month!",
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color.d.copy(alpha = 0.7f),
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Y,
                        fontFamily = ThemeTypography.getBodyFamily(),
                        textAlign = TextAlign.Center,
                        lineHeight = 19.6.sp
                    )
                )
                // A Spacer with only padding still takes that padding as its size, reserving 19 dp
                // of height below the caption.
                Spacer(modifier = Modifier.padding(top = 19.dp))
            }
            // Reuses the card container with 30 dp of top padding, so the 132 dp progress graphic
            // is drawn over the text column in the upper part of the card.
            Box(modifier = CardLayout.container.padding(top = 30.dp), contentAlignment = Alignment.e) {
                UnlockProgress(
                    modifier = Modifier.height(132.dp),
                    count = friendCount
                )
            }
            Box(modifier = CardLayout.container, contentAlignment = Alignment.x) {
                // The bottom padding grows from 30 to 40 dp when the invite button is shown,
                // lifting it further from the bottom edge.
                Box(
                    modifier = Modifier.padding(bottom = if (showSendInvite) 40.dp else 30.dp),
                    contentAlignment = Alignment.e
                ) {
                    // Both branches get the same onClick and the same 245 by 55 dp size, so
                    // showSendInvite changes only which control appears.
                    if (showSendInvite) {
                        InviteButton(
                            onClick = onClick,
                            modifier = Modifier.size(245.dp, 55.dp)
                        )
                    } else {
                        StatusText(
                            onClick = onClick,
                            modifier = Modifier.size(245.dp, 55.dp)
                        )
                    }
                }
                InviteCardFooter()
            }
        }
    }
}
