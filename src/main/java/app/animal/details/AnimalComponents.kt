/*
 * Builds the animal details screen in Compose. AnimalActions owns the screen state, starts a
 * one-time photo load and lays out a lazy list. The list's first item is AnimalScreen, and its
 * next two items are AnimalLazyItem rows picked by whether a partner is present. AnimalScreen pins
 * FollowersCount to the top-start of a ConstraintLayout and makes it tappable only while its type
 * flag is true. The slot color list and the checked flag are shared through lambdas that
 * AnimalActions remembers and passes to AnimalScreen.
 */
package app.animal.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import animal.Animal
import app.format.numbers.FormattedNumberCache
import app.theme.AppColors
import app.theme.AppFonts
import app.ui.CommonModifiers
import app.ui.text.AutoSizeText
import partner.Partner

object AnimalComponents {

    /**
     * This is built once, when the object is first initialized, and then reused; AnimalLazyItem
     * pads it for its kind-0 description row.
     */
    val sharedModifier: Modifier = CommonModifiers.container.background(AppColors.surface)

    /**
     * Attaches the follower header to the parent's top and start edges. The header reacts to onTap
     * only while type is true, so with type false a tap does nothing.
     */
    @Composable
    fun AnimalScreen(
        animal: Animal,
        navController: Partner?,
        onTap: () -> Unit,
        function: () -> Unit,
        width: () -> Unit,
        modifier: Modifier,
        type: Boolean,
        composable: (Int, Color) -> Unit
    ) {
        val context = LocalContext.current
        ConstraintLayout(modifier = modifier) {
            val header = createRef()
            FollowersCount(
                modifier = Modifier
                    .constrainAs(header) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .clickable(enabled = type, onClick = onTap),
                animal = animal
            )
        }
    }

    /**
     * Lays out the name above an icon-and-count row, inside a row fixed at 63 dp tall.
     */
    @Composable
    fun FollowersCount(modifier: Modifier, animal: Animal) {
        val followerCount = animal.followerCount
        // The formatted number is cached per followerCount, so reformatting happens only when the
        // count changes; the suffix is appended on every recomposition.
        val followerString = remember(followerCount) {
            FormattedNumberCache.formatCached(followerCount)
        } + " Followers"
        Row(modifier = modifier.height(63.dp)) {
            Column(modifier = CommonModifiers.content.padding(start = 10.dp)) {
                // Short names use a plain text, longer ones shrink to fit between 10 and 27 sp
                if (animal.name.length < 10) {
                    Text(
                        text = animal.name,
                        style = TextStyle(
                            color = AppColors.textPrimary,
                            fontSize = 27.sp,
                            fontWeight = FontWeight.X,
                            fontFamily = AppFonts.headline,
                            textAlign = TextAlign.Center,
                            lineHeight = 35.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.a,
                                trim = LineHeightStyle.Trim.None
                            )
                        )
                    )
                } else {
                    // The style's fontSize equals maxFontSize, so sizing starts at the top of the
                    // 10 to 27 sp range.
                    AutoSizeText(
                        text = animal.name,
                        minFontSize = 10.sp,
                        maxFontSize = 27.sp,
                        style = TextStyle(
                            color = AppColors.textPrimary,
                            fontSize = 27.sp,
                            fontWeight = FontWeight.X,
                            fontFamily = AppFonts.headline,
                            textAlign = TextAlign.Center,
                            lineHeight = 35.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.a,
                                trim = LineHeightStyle.Trim.None
                            )
                        )
                    )
                }
                // The icon has a null content description, so accessibility services skip it and
                // read only the count text.
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    Icon(
                        painter = painterResource(2131231246),
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                        tint = AppColors.textPrimary
                    )
                    Text(
                        text = followerString,
                        style = TextStyle(
                            color = AppColors.textPrimary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.X,
                            fontFamily = AppFonts.headline,
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.a,
                                trim = LineHeightStyle.Trim.None
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Partner decides which pair of rows follows the header, and the three tap callbacks reach
     * only those rows.
     */
    @Composable
    fun AnimalActions(
        animal: Animal,
        partner: Partner?,
        modifier: Modifier,
        onTapTrack: () -> Unit,
        onTapVisitPartner: (Animal) -> Unit,
        onTapUnfollow: (Animal) -> Unit
    ) {
        // One color per gallery slot, filled in once the photos are loaded
        val colors = remember {
            // There are seven slots, indexed 0 to 6. This is a plain list, not Compose state, so
            // writing to it does not by itself trigger recomposition.
            mutableListOf(Color.b, Color.b, Color.b, Color.b, Color.b, Color.b, Color.b)
        }
        val context = LocalContext.current
        val selectedPhoto = remember { mutableStateOf<String?>(null) }
        val photos = remember { mutableStateOf(emptyList<String>()) }
        // Keyed on Unit, so the load runs once when this composable enters composition and is not
        // restarted if animal changes. The first returned item becomes the selected photo, or null
        // when the list is empty.
        LaunchedEffect(Unit) {
            val loaded = loadPhotoColors(context, animal, colors)
            photos.value = loaded
            selectedPhoto.value = loaded.firstOrNull()
        }
        val checked = remember { mutableStateOf(false) }
        // These lambdas are remembered without keys, so each keeps one instance across
        // recompositions; resetColors overwrites every slot with Color.b.
        val resetColors = remember { { colors.fill(Color.b) } }
        val dismissPhoto = remember { { selectedPhoto.value = null } }
        val clearPhotos = remember { { photos.value = emptyList() } }
        // Writes one slot and sets checked, which AnimalScreen receives as type to enable its
        // header tap. An index outside 0 to 6 throws IndexOutOfBoundsException.
        val onColorExtracted = remember {
            { index: Int, color: Color ->
                colors[index] = color
                checked.value = true
            }
        }
        val listState = rememberLazyListState()
        // Remembered so the same draw lambda reaches drawWithContent on every recomposition; it
        // draws the content unchanged.
        val contentDrawer = remember<ContentDrawScope.() -> Unit> { { drawContent() } }
        LazyColumn(modifier = modifier.drawWithContent(contentDrawer), state = listState) {
            item {
                AnimalScreen(
                    animal = animal,
                    navController = partner,
                    onTap = resetColors,
                    function = dismissPhoto,
                    width = clearPhotos,
                    modifier = Modifier,
                    type = checked.value,
                    composable = onColorExtracted
                )
            }
            // Without a partner the rows are kinds 0 and 1, and kind 1 ignores the Animal and
            // calls onTapTrack. With a partner they are kinds 2 and 3. Each row is built and
            // invoked at once with the item's LazyItemScope.
            if (partner == null) {
                item { AnimalLazyItem(0, animal, onTapVisitPartner)(this) }
                item { AnimalLazyItem(1, animal) { onTapTrack() }(this) }
            } else {
                item { AnimalLazyItem(2, animal, onTapVisitPartner)(this) }
                item { AnimalLazyItem(3, animal, onTapUnfollow)(this) }
            }
        }
    }
}
