/*
 * Draws one profile list item from values passed in at construction. A full-width box layers a
 * thin divider line and a header image under a column that holds the profile header and a VIP
 * section. The VIP section chooses between a sample invite block, the live VIP block and an
 * unavailable notice. The choice depends on vipContentAvailable and on whether Compose is
 * rendering an inspection preview.
 */
package app.profile

import app.feature2.ActionRunnable
import app.header.ProfileHeader
import app.invite.InviteKind
import app.map.MapSelection
import app.sample.SampleData
import app.species.image.DateFormatter
import app.theme.ThemeColors
import app.ui.CommonModifiers
import app.upgrade.VipUnavailableBlock
import app.user.UserData
import app.vip.VipBlock
import app.vip.VipInviteBlock
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import y0.a0_2

class ProfileItemContent(
    val user: UserData,
    val canTrackVipAnimal: Boolean,
    val vipContentAvailable: Boolean,
    val animalsCount: Int,
    val animalsList: ActionRunnable,
    val mapSelection: MapSelection,
    val footerItem: ActionRunnable,
    val onEditClick: ()->Unit,
    val onVipClick: ()->Unit,
    val animalsBinding: a0_2
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {

        // Box overlays its children aligned to the top center, so the line, image and column stack
        // on top of each other instead of following one another.
        Box(modifier = CommonModifiers.fillWidth, contentAlignment = Alignment.TopCenter) {

            // 2dp colored line drawn below the header image
            Spacer(CommonModifiers.fillWidth.height(2.dp).background(ThemeColors.divider))

            // FillWidth scales the image to the full width and keeps its aspect ratio; the 1dp
            // bottom padding leaves a strip under it.
            Image(
                painter = painterResource(2131231332),
                contentDescription = null,
                modifier = CommonModifiers.fillWidth.padding(bottom = 1.dp),
                contentScale = ContentScale.FillWidth,
            )

            Column(modifier = CommonModifiers.fillWidth) {

                // Blank or whitespace-only names fall back to "Profile". For example, "  " trims
                // to empty and gives "Profile", while " a " is kept with its spaces.
                val userName = user.name?.takeIf { it.trim().isNotEmpty() } ?: "Profile"

                // from stays null when createdAt is null, so the header gets no date; otherwise
                // the date is formatted with the month-and-year pattern.
                val from = user.createdAt?.let {
                    DateFormatter.format(it, "MMMM yyyy")
                }

                ProfileHeader(
                    userName,
                    canTrackVipAnimal,
                    vipContentAvailable,
                    animalsCount,
                    from,
                    animalsList,
                    mapSelection,
                    footerItem,
                    onEditClick,
                )

                // When true, previews show the sample invite block and real runs show VipBlock;
                // when false, the unavailable block shows and its click calls onVipClick.
                if(vipContentAvailable) {
                    // previews render the invite block with sample data
                    if(LocalInspectionMode.current) {
                        // This 16dp gap appears only in previews; the live VipBlock branch adds
                        // none.
                        Spacer(Modifier.height(16.dp))
                        VipInviteBlock(
                            SampleData.user,
                            InviteKind.Invite,
                            false,
                            false,
                            Modifier.padding(horizontal = 15.dp),
                            {},
                            {}
                        )
                    }
                    else {
                        // Receives the result of animalsBinding.k(), the fixed 6, onVipClick and
                        // the same 15dp side padding as the other branches.
                        VipBlock(
                            animalsBinding.k(),
                            6,
                            onVipClick,
                            Modifier.padding(horizontal = 15.dp)
                        )
                    }
                }
                else {
                    // The padding sits on a wrapping Box because VipUnavailableBlock is given only
                    // its click lambda.
                    Box(modifier = Modifier.padding(horizontal = 15.dp)) {
                        VipUnavailableBlock(
                            {
                                onVipClick()
                            }
                        )
                    }
                }
            }
        }
    }
}
