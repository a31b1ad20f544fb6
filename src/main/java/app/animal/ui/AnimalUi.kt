/*
 * Builds the Compose pieces of an animal detail screen and the geometry behind its walking-trail
 * animation. The composables nest: AnimalTrackCard wraps AnimalStatusHeader, which feeds
 * ConservationStatusSection and, for the selected status, ConservationStatusLabel; ExpandableText
 * drives LabeledText; AnimalLinkSection embeds AnimalImage. The two arched shapes are shared by
 * the track card and the name header. The non-composable half turns a list of points into a
 * multi-contour Path and samples it with PathMeasure into alternating left and right
 * FootprintPoints. drawFootprint reuses the same per-variant control points, so drawn strokes
 * match the sampled trail, and loadAnimalBitmap produces a 50-px-wide sprite plus its mirror
 * image.
 */
package app.animal.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PathMeasure
import android.graphics.drawable.Drawable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GenericShape
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEach
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.scale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Outline with an arched top edge and a square bottom. The quadratic starts 10% down the left
 * side, passes a control point 10% above the top and ends 10% down the right side. At its midpoint
 * the curve reaches y = 0.25·0.1h + 0.5·(−0.1h) + 0.25·0.1h = 0, so for a 100×50 box the top rises
 * from y = 5 at the corners to y = 0 in the centre. Anything drawn before a clip to this shape
 * stays visible in the two top corners.
 */
internal val ShapeSmall: Shape = GenericShape { size, _ ->
    moveTo(0f, size.height * 0.1f)
    quadraticBezierTo(size.width / 2f, -size.height * 0.1f, size.width, size.height * 0.1f)
    lineTo(size.width, size.height)
    lineTo(0f, size.height)
    close()
}

/**
 * Arches the bottom edge instead. The sides stop at 90% of the height and the control point sits
 * at 110%, so the curve's midpoint lands at 0.25·0.9h + 0.5·1.1h + 0.25·0.9h = h. The curve
 * touches the bottom only at the centre, leaving the two bottom corners outside the shape.
 */
internal val ShapeLarge: Shape = GenericShape { size, _ ->
    moveTo(0f, 0f)
    lineTo(size.width, 0f)
    lineTo(size.width, size.height * 0.9f)
    quadraticBezierTo(size.width / 2f, size.height * 1.1f, 0f, size.height * 0.9f)
    close()
}

/**
 * Draws a heading and a horizontally scrollable strip with one coloured circle per
 * ConservationStatus entry, in enum declaration order. The entry equal to conservationStatus is
 * drawn 4 units larger, with a thicker textPrimary border and a named label above it. Every
 * spacing, width and border is a constant divided by `scale`, so the strip grows or shrinks as a
 * whole, while font sizes stay fixed in sp.
 */
@Composable
internal fun ConservationStatusSection(
    modifier: Modifier,
    conservationStatus: ConservationStatus,
    fontSize: TextUnit,
    showInfoIcon: Boolean
) {
    // `scale` is read once per composition and used only as a divisor below. For example, a value
    // of 2 halves every dimension, so the 80-unit strip becomes 40 dp.
    val scale = io.sentry.config.a_2.a
    Column(modifier, horizontalAlignment = Alignment.Start) {
        // The three spacers (25, 15 and 37 units) and the 80-unit strip together set the section's
        // total height.
        Spacer(modifier = Modifier.height((25 / scale).dp))
        Row {
            Text(
                text = stringResource(R.string.conservation_status),
                color = Theme.textPrimary,
                fontSize = fontSize,
                style = AppTextStyles.label
            )
            // The badge has no click handler of its own; AnimalStatusHeader always passes false
            // here.
            if (showInfoIcon) {
                Box(
                    modifier = Modifier
                        .padding(start = (8 / scale).dp)
                        .size((22 / scale).dp)
                        .clip(CircleShape)
                        .background(Theme.surface),
                    contentAlignment = Alignment.Center
                ) {
                    // remember keeps the FontFamily returned by titleFontFamily() across
                    // recompositions. The glyph is then nudged up 1.5 units inside the 22-unit
                    // circle.
                    val fontFamily = remember { titleFontFamily() }
                    Text(
                        text = "i",
                        modifier = Modifier.offset(y = (-1.5f / scale).dp),
                        color = Theme.content,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height((15 / scale).dp))
        // The fixed 80-unit height gives each column a shared box: the label hangs from its top
        // and the circle sits at its bottom. horizontalScroll lets the entries run past the screen
        // width instead of being squeezed.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height((80 / scale).dp)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy((4 / scale).dp)
        ) {
            // fastForEach walks the entries list by index. The order of ConservationStatus.entries
            // decides the left-to-right order of the circles.
            ConservationStatus.entries.fastForEach { status ->
                val isSelected = status == conservationStatus
                // Each column is as tall as the strip and exactly as wide as its circle: 46 units
                // when selected, 42 otherwise. The selected column therefore pushes its neighbours
                // 4 units further along.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(((if (isSelected) 46f else 42f) / scale).dp)
                ) {
                    if (isSelected) {
                        ConservationStatusLabel(
                            modifier = Modifier
                                // lets the label grow wider than the narrow status column
                                .layout { measurable, constraints ->
                                    val placeable = measurable.measure(
                                        constraints.copy(minWidth = 0, maxWidth = Constraints.Infinity)
                                    )
                                    // Reports the column's own width to the parent but places the
                                    // wider label centred on it, so the label overhangs both sides
                                    // equally. For a 46-px column and a 120-px label, x = (46 −
                                    // 120) / 2 = −37.
                                    layout(constraints.maxWidth, placeable.height) {
                                        placeable.place((constraints.maxWidth - placeable.width) / 2, 0)
                                    }
                                }
                                .align(Alignment.TopCenter),
                            status = status,
                            alignment = when (status) {
                                // EXTINCT gets Left alignment and PRESERVED gets Right.
                                // ConservationStatusLabel acts only on Right, shifting that label
                                // 8 units left; Left and Center both leave it unshifted.
                                ConservationStatus.EXTINCT -> LabelAlignment.Left
                                ConservationStatus.PRESERVED -> LabelAlignment.Right
                                else -> LabelAlignment.Center
                            }
                        )
                    }
                    // This when and the abbreviation when below have no else branch, so they
                    // compile only while they name every ConservationStatus constant. Adding a
                    // constant requires a branch in each. Some statuses share a fill colour, e.g.
                    // both extinct statuses use the same one.
                    val statusColor = when (status) {
                        ConservationStatus.EXTINCT,
                        ConservationStatus.EXTINCT_IN_WILD -> Color(0.12f, 0.12f, 0.12f)
                        ConservationStatus.CRITICALLY_ENDANGERED -> Color(0.89f, 0.02f, 0.13f)
                        ConservationStatus.ENDANGERED -> Color(0.94f, 0.38f, 0.02f)
                        ConservationStatus.THREATENED -> Color(0.89f, 0.61f, 0.0f)
                        ConservationStatus.PROTECTED,
                        ConservationStatus.PRESERVED -> Color(0.0f, 0.44f, 0.38f)
                    }
                    // The border is drawn over its content, and padding insets the coloured fill 1
                    // unit from the circle's outer edge, so the border covers the disc's rim. The
                    // shadow is cast around the full circle.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .size(((if (isSelected) 46f else 42f) / scale).dp)
                            .shadow(
                                elevation = (2 / scale).dp,
                                shape = CircleShape,
                                ambientColor = Color.Black,
                                spotColor = Color.Black
                            )
                            .border(
                                width = if (isSelected) (4 / scale).dp else (3 / scale).dp,
                                color = if (isSelected) Theme.textPrimary else Theme.content,
                                shape = CircleShape
                            )
                            .padding((1 / scale).dp)
                            .background(statusColor, CircleShape)
                    ) {
                        // Sets the two-letter code printed inside the circle. THREATENED maps to
                        // "VU" and PROTECTED to "NT", pairing with the names
                        // ConservationStatusLabel shows for those two statuses.
                        val abbreviation = when (status) {
                            ConservationStatus.EXTINCT -> "EX"
                            ConservationStatus.EXTINCT_IN_WILD -> "EW"
                            ConservationStatus.CRITICALLY_ENDANGERED -> "CR"
                            ConservationStatus.ENDANGERED -> "EN"
                            ConservationStatus.THREATENED -> "VU"
                            ConservationStatus.PROTECTED -> "NT"
                            ConservationStatus.PRESERVED -> "LC"
                        }
                        // EXTINCT's code is drawn in the colour CRITICALLY_ENDANGERED uses for its
                        // fill. ENDANGERED and PROTECTED get Theme.content at half alpha, and
                        // every other status gets plain Theme.content.
                        val labelColor = when (status) {
                            ConservationStatus.EXTINCT -> Color(0.89f, 0.02f, 0.13f)
                            ConservationStatus.ENDANGERED,
                            ConservationStatus.PROTECTED -> Theme.content.copy(alpha = 0.5f)
                            else -> Theme.content
                        }
                        // The code's size follows selection: 22 sp when selected, 20 sp otherwise.
                        Text(
                            text = abbreviation,
                            modifier = Modifier.align(Alignment.Center),
                            style = TextStyle(
                                color = labelColor,
                                fontSize = if (isSelected) 22.sp else 20.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height((37 / scale).dp))
    }
}

/**
 * Full-width Surface in the surface/content colour pair that hosts AnimalDetailsSection.
 * contentColor provides LocalContentColor to the children.
 */
@Composable
internal fun AnimalDetailsContent(
    animal: Animal,
    animalDetailContent: AnimalDetailContent,
    modifier: Modifier
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = Theme.surface,
        contentColor = Theme.content
    ) {
        AnimalDetailsSection(animal, animalDetailContent)
    }
}

/**
 * Same Surface wrapper as AnimalDetailsContent, but it applies the caller's modifier before
 * fillMaxWidth and hosts the arched AnimalNameHeader.
 */
@Composable
internal fun AnimalBackground(
    modifier: Modifier = Modifier,
    animal: Animal
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = Theme.surface,
        contentColor = Theme.content
    ) {
        AnimalNameHeader(animal)
    }
}

@Composable
internal fun AnimalTrackCard(
    animal: Animal,
    modifier: Modifier,
    onTapTrack: () -> Unit
) {
    // The first background paints the whole bounds in Theme.content before the clip. The second
    // paints Theme.surface only inside ShapeSmall, so the two corners above the arched top edge
    // show the content colour.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .background(Theme.content)
            .clip(ShapeSmall)
            .background(Theme.surface),
        color = Theme.surface,
        contentColor = Theme.content
    ) {
        // The clickable wraps the status header, so a tap anywhere on the header calls onTapTrack.
        Box(modifier = Modifier.clickable(onClick = onTapTrack)) {
            AnimalStatusHeader(animal, Modifier.padding(horizontal = 15.dp))
        }
    }
}

/**
 * Fixes the heading at 16 sp and hides the info badge. NonRestartableComposable drops the restart
 * scope because the body only forwards its arguments.
 */
@Composable
@NonRestartableComposable
internal fun AnimalStatusHeader(
    animal: Animal,
    modifier: Modifier
) {
    ConservationStatusSection(
        modifier = modifier,
        conservationStatus = animal.conservationStatus,
        fontSize = 16.sp,
        showInfoIcon = false
    )
}

/**
 * Hands the message text to TimedVisibility, along with the enabled flag as `visible` and a 5000
 * ms duration.
 */
@Composable
internal fun AnimalErrorMessage(
    animal: Animal,
    message: String,
    enabled: Boolean
) {
    TimedVisibility(visible = enabled, durationMillis = 5000L) {
        Text(text = message)
    }
}

@Composable
internal fun AnimalLinkButtons(
    animal: Animal,
    onTap: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Theme.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The context has to be read here, during composition. LocalContext.current is a
        // composable read and cannot be made inside the onClick lambda, which runs outside
        // composition.
        val context = LocalContext.current
        Button(
            onClick = { openAnimalShop(context, animal) },
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = Theme.content
            )
        ) {
            Text(text = "Shop")
        }
        // A 1-dp rule in half-alpha content colour separates the two buttons, with 15 dp of
        // padding above and below it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 15.dp)
                .height(1.dp)
                .background(Theme.content.copy(alpha = 0.5f))
        )
        Button(
            onClick = onTap,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = Theme.content
            )
        ) {
            Text(text = "Visit")
        }
        // Leaves a trailing 45-dp gap after the last button.
        Spacer(modifier = Modifier.size(45.dp))
    }
}

/**
 * Splits the full height into two equal weighted halves. The message hangs from the top of the
 * upper half and the retry button sits at the bottom of the lower half, leaving the middle of the
 * screen empty. Both parts react to the same `visible` flag.
 */
@Composable
internal fun AnimalErrorView(
    animal: Animal,
    message: String?,
    visible: Boolean,
    onTapRetry: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopCenter) {
            // A null message falls back to a fixed English sentence; an empty string is passed
            // through and shown as is.
            AnimalErrorMessage(
                animal,
                message ?: "We are unable to fetch the animal information",
                visible
            )
        }
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.BottomCenter) {
            // On enter, the button grows upward from its bottom edge over 500 ms while fading in;
            // on exit it shrinks back toward the bottom. The label string names this animation in
            // tooling.
            AnimatedVisibility(
                visible = visible,
                modifier = Modifier.wrapContentSize(),
                enter = expandVertically(tween(500), expandFrom = Alignment.Bottom) + fadeIn(),
                exit = shrinkVertically(tween(500), shrinkTowards = Alignment.Bottom) + fadeOut(),
                label = "animal_error_view_visibility"
            ) {
                Button(onClick = onTapRetry) {
                    Text(text = stringResource(id = R.string.retry))
                }
            }
        }
    }
}

/**
 * Stacks the headings, partner image, description and Visit button, with 15 dp between every pair
 * of children.
 */
@Composable
internal fun AnimalDescription(
    animal: Animal,
    modifier: Modifier,
    onTapVisitPartner: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.Start
    ) {
        StrokeText(
            text = stringResource(id = R.string.behaviour),
            style = AppTextStyles.heading,
            textColor = Theme.textPrimary,
            strokeColor = Theme.background
        )
        Text(
            text = stringResource(id = R.string.conservation),
            color = Theme.textPrimary,
            style = AppTextStyles.subheading
        )
        PartnerImage(animal = animal, modifier = Modifier.size(218.dp, 115.dp))
        // Uses `animal.partner?.text` when it is non-null and otherwise falls back to the species
        // text from describeSpecies.
        Text(
            text = animal.partner?.text ?: animal.species.describeSpecies(),
            modifier = Modifier.padding(end = 15.dp, bottom = 10.dp),
            color = Theme.textPrimary,
            style = AppTextStyles.body
        )
        // The button fills the width at 60 dp, and its taps go straight to onTapVisitPartner.
        AppButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            text = "Visit",
            type = ButtonType.Primary,
            height = 60.dp,
            onClick = onTapVisitPartner
        )
    }
}

/**
 * Looks up the lowercased species name by whole-string equality. "Polar Bear" and "POLAR BEAR"
 * both match, but "polar-bear" or a name with trailing spaces falls through to "Unknown".
 */
private fun AnimalSpecies.describeSpecies(): String = when (name.lowercase()) {
    "polar bear" -> "Polar Bears International\u2019s mission is to conserve polar bears and the sea ice they depend on. We also work to inspire people to care about the Arctic, the threats to its future, and the connection of this fragile ecosystem to our global climate. As a science-based organization with staff including leading polar bear scientists and partnerships that span the circumpolar Arctic, we focus on addressing both the long- and short-term challenges that polar bears face, with a goal of sustaining a future for the bears across the Arctic."
    "turtle" -> "The Sea Turtle Conservancy, formerly known as the Caribbean Conservation Corporation, is the world\u2019s oldest sea turtle research and conservation group. An international nonprofit 501(c) 3 organization, Sea Turtle Conservancy was founded in 1959 by world-renowned sea turtle expert Dr. Archie Carr to save sea turtles from eminent extinction through rigorous science-based conservation. Headquartered in Florida, the organization carries out worldwide programs to conserve and recover sea turtle populations through research, education, advocacy, and protection of the natural habitats upon which they depend. Over the course of over 60 years, Sea Turtle Conservancy\u2019s research programs have yielded much of what is now known about sea turtles and the threats they face, and the organization is applying this knowledge to carry out the world\u2019s most successful sea turtle protection and recovery programs."
    "penguin" -> "The Global Penguin Society is an internationally recognized leader organization dedicated to the conservation of the world's penguin species, the coasts and the oceans they inhabit. We foster the conservation of all penguin species and their associated ecosystems, generating science, management guidelines, and education."
    "elephant" -> "Save the Elephants works to secure a future for elephants. Specializing in elephant research, they provide scientific insights into elephant behavior, intelligence, and long-distance movements and apply them to the challenges of elephant survival and harmonious coexistence with humanity. High-tech tracking helps plan landscapes while low-tech beehive fences, among other tools, provide people/communities living with elephants with protection as well as income. Education and outreach programs share these insights with local communities as the true custodians of this rich heritage. Save the Elephants runs the Elephant Crisis Fund in partnership with the Wildlife Conservation Network, providing flexible and responsive support to NGOs combatting the ivory trade, promoting human-elephant coexistence, and protecting elephant landscapes."
    "lion" -> "Ewaso Lions is dedicated to conserving lions and other large carnivores by promoting coexistence between people and wildlife. We are an independent 100% African wildlife conservation organization which engages and builds the capacity of key demographic groups (warriors, women, elders, and children) by developing approaches to reduce human-carnivore conflict. Conservation landscape includes; three protected areas (Samburu, Buffalo Springs, and Shaba National Reserves) and eleven Community Conservancies in northern Kenya. We raise awareness of ecological problems to spur solutions from within our communities, and conduct research and educational initiatives that reinforce traditionally held beliefs and the evolving culture of wildlife conservation across the landscape. Ensuring a future for Kenya\u2019s lions through community-led conservation."
    "giraffe" -> "The Somali Giraffe Project is a trans-boundary community-based conservation project that focuses on the conservation and recovery of the endangered reticulated giraffe through Research, Education, and Community involvement. Despite the majority of the Somali giraffe populations being found within eastern Kenya, conservation efforts have been limited within the region due to its inaccessibility. Hence the Somali giraffe project is set to lead the conservation of these critical yet isolated population of reticulated giraffes by addressing some of its major threats such as unprecedented poaching, diseases, and infrastructural development."
    "shark" -> "Saving The Blue recovers and restores a variety of threatened marine species, while connecting people to ocean wildlife. The goal is to promote green, sustainable living, through education and outreach, both in person and online."
    "sloth" -> "The Sloth Conservation Foundation dedicates their resources to saving wild sloths in Costa Rica. Through promotion of peaceful human-sloth coexistence, community outreach, research, rescue, and release efforts, and development of sustainable sloth tourism, they envision a future in which sloths and their forests thrive."
    "gorilla" -> "The Dian Fossey Gorilla Fund is dedicated to the conservation, protection and study of gorillas and their habitats in Africa. Our successful, integrated approach includes close collaboration with local governments and communities as well as partners from around the world."
    "dolphin" -> "The Marine Conservation Ecology Lab investigates the ecology, behavior, and conservation issues of charismatic marine megafauna. We focus our research on investigating how ocean ecosystems affect the ecology and behavior of marine mammals and other marine vertebrates and how these large and long-lived species can influence community and ecosystem dynamics. In addition, we assess how long-term and acute anthropogenic impacts affect populations, and we develop solutions to mitigate these impacts in a cost-effective way. The Marine Conservation Ecology lab welcomes students interested in developing new ideas and empowers creative minds to make waves in ocean conservation."
    else -> "Unknown"
}

@Composable
internal fun AnimalNameHeader(animal: Animal) {
    // Uses the same draw-then-clip order as AnimalTrackCard, with ShapeLarge: the content-colour
    // background shows in the bottom corners outside the arch. Padding comes after the clip, so it
    // insets the children without shrinking the shape.
    Column(
        modifier = Modifier
            .background(Theme.content)
            .clip(ShapeLarge)
            .background(Theme.background)
            .padding(horizontal = 15.dp)
    ) {
        Spacer(modifier = Modifier.size(45.dp))
        // StrokeText is given Theme.content for both its fill and its stroke.
        StrokeText(
            text = stringResource(id = R.string.species),
            style = TextStyle(
                color = Theme.content,
                fontSize = 26.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = titleFontFamily(),
                textAlign = TextAlign.Center,
                lineHeight = 28.6.sp
            ),
            textColor = Theme.content,
            strokeColor = Theme.content
        )
        Spacer(modifier = Modifier.size(25.dp))
        Text(
            text = animal.species.text,
            color = Theme.content,
            style = TextStyle(
                color = Theme.content,
                fontSize = 14.sp,
                fontWeight = FontWeight.Light,
                fontFamily = bodyFontFamily,
                lineHeight = 18.2.sp
            )
        )
        Spacer(modifier = Modifier.size(25.dp))
    }
}

/**
 * Renders the message title in a full-width Card, with Theme.content provided as LocalContentColor
 * for its children.
 */
@Composable
internal fun ChatMessageBubble(
    message: AnimalMessage,
    modifier: Modifier,
    isExpanded: () -> Boolean,
    onExpandClick: () -> Unit,
    onCancelClick: () -> Unit,
    isVideoPlaying: () -> Boolean,
    onVideoClick: ((IntSize) -> Unit)? = null
) {
    CompositionLocalProvider(LocalContentColor provides Theme.content) {
        Card(
            modifier = modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors()
        ) {
            Text(text = message.title, modifier = Modifier.padding(8.dp))
        }
    }
}

/**
 * Shows a remote image in a rounded, clickable box with a play badge on top. The box's aspect
 * ratio adapts once Glide reports the loaded drawable's size. A click reports the last known
 * intrinsic size, which stays 0×0 until a load succeeds.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun AnimalImage(imageUrl: String, onClick: (IntSize) -> Unit) {
    // Holds the intrinsic pixel size of the loaded drawable. 0×0 means nothing has loaded yet and
    // selects the fallback ratio.
    var imageSize by remember { mutableStateOf(IntSize(0, 0)) }
    val isInPreview = LocalInspectionMode.current
    // In inspection mode, such as previews, sizing uses a fixed 1.5 ratio.
    val sizeModifier = if (isInPreview) {
        Modifier
            .fillMaxWidth()
            .aspectRatio(1.5f)
    } else {
        // Once a size arrives, the box takes the image's own ratio, e.g. 1200×800 gives 1.5.
        // coerceAtLeast(1) keeps a zero height from dividing by zero.
        val ratioModifier = if (imageSize != IntSize(0, 0)) {
            Modifier.aspectRatio(imageSize.width.toFloat() / imageSize.height.coerceAtLeast(1))
        } else {
            // Fixed fallback ratio, used before any image size is known.
            Modifier.aspectRatio(1.7766497f)
        }
        Modifier
            .fillMaxWidth()
            .then(ratioModifier)
    }
    Box(
        modifier = sizeModifier
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick(imageSize) },
        contentAlignment = Alignment.Center
    ) {
        // The listener only observes the request: returning false from both callbacks lets Glide
        // carry on with its normal handling of the result.
        GlideImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            requestBuilderTransform = { request ->
                request.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean = false

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Writing this state recomposes AnimalImage with the real ratio, taken
                        // from the drawable's intrinsic dimensions.
                        imageSize = IntSize(resource.intrinsicWidth, resource.intrinsicHeight)
                        return false
                    }
                })
            }
        )
        // A 38-dp translucent black circle with 8 dp of padding is centred over the image, and the
        // play icon inside it is shifted 1 dp to the right.
        Box(
            modifier = Modifier
                .size(38.dp)
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.25f))
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_play),
                contentDescription = stringResource(R.string.play_video),
                modifier = Modifier.offset(x = 1.dp),
                tint = Theme.content
            )
        }
    }
}

/**
 * Forwards to TagLabel, passing `label` as its text.
 */
@Composable
@NonRestartableComposable
internal fun AnimalLabel(
    modifier: Modifier,
    label: String,
    backgroundColor: Color,
    textColor: Color
) {
    TagLabel(
        modifier = modifier,
        text = label,
        backgroundColor = backgroundColor,
        textColor = textColor
    )
}

/**
 * Lays out a logo icon beside two-line text with a trailing label; the whole row is a single tap
 * target.
 */
@Composable
internal fun ExpandableText(
    text: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // A fresh interaction source with a null indication makes the row tappable without a ripple.
    Row(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_logo),
            contentDescription = null,
            modifier = Modifier.size(36.dp),
            tint = LocalContentColor.current
        )
        val readMore = stringResource(R.string.read_more)
        // Rebuilt only when `text` changes. An ellipsis and a space precede the read_more string
        // unless the text is blank, so "" or "  " produces the read_more string alone.
        val readMoreText by remember(text) {
            mutableStateOf(
                buildString {
                    if (text.isNotBlank()) append("\u2026 ")
                    append(readMore)
                }
            )
        }
        // The text and the label share bodyFontFamily at 16 sp; only their weights differ.
        LabeledText(
            text = text,
            readMoreText = readMoreText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            fontFamily = bodyFontFamily,
            textFontSize = 16.sp,
            textFontWeight = FontWeight.Normal,
            readMoreFontSize = 16.sp,
            readMoreFontWeight = FontWeight.Medium
        )
    }
}

/**
 * Lays out up to two lines of text with a separate label overlaid right after the last kept
 * character, trimming the text when the label would not fit. It works in passes. The first
 * composition measures the full text and the label, and the LaunchedEffect then computes a cut
 * point and a label offset from those measurements. Changing displayedText re-lays out the text,
 * which produces a new layout result and runs the effect again.
 */
@Composable
internal fun LabeledText(
    text: String,
    readMoreText: String,
    modifier: Modifier,
    fontFamily: FontFamily,
    textFontSize: TextUnit,
    textFontWeight: FontWeight,
    readMoreFontSize: TextUnit,
    readMoreFontWeight: FontWeight
) {
    // Keyed on text, so a new text discards the previous trimmed version and its layout, forcing a
    // fresh measurement pass. A null displayedText means the full text is shown.
    var displayedText by remember(text) { mutableStateOf<String?>(null) }
    var textLayoutResult by remember(text) { mutableStateOf<TextLayoutResult?>(null) }
    // The label's size and offset are not keyed on text, so the label keeps its previous spot
    // until the effect moves it.
    var readMoreSize by remember { mutableStateOf<IntSize?>(null) }
    var readMoreOffset by remember { mutableStateOf<Offset?>(null) }
    // Copies the state into plain vals because delegated state properties cannot be smart-cast.
    // After the null checks below, they are used as non-null.
    val layoutResult = textLayoutResult
    val labelSize = readMoreSize
    val labelOffset = readMoreOffset

    // shortens the last visible line so the "read more" label fits behind it
    LaunchedEffect(text, layoutResult, labelSize) {
        // Nothing happens until both the text and the label have been laid out at least once.
        if (layoutResult == null || labelSize == null) return@LaunchedEffect
        val lastLineIndex = layoutResult.lineCount - 1
        val lastLineRight = layoutResult.getLineRight(lastLineIndex)
        // Width left for text on the last line once the label's width is reserved, e.g. a 300-px
        // box and an 80-px label leave 220 px.
        val availableWidth = layoutResult.size.width - labelSize.width
        // Trims when lines were dropped or ellipsized, or when the last line already runs past the
        // reserved width.
        if (layoutResult.hasVisualOverflow || lastLineRight > availableWidth) {
            val lineStart = layoutResult.getLineStart(lastLineIndex)
            var cut = layoutResult.getLineEnd(lastLineIndex, visibleEnd = true)
            // Walks back one character at a time from the visible end of the last line until that
            // position fits, never going past the line's start. For example, with 220 px available
            // and the line ending at 260 px, cut stops at the first offset at or left of 220 px.
            while (cut > lineStart && layoutResult.getHorizontalPosition(cut, true) > availableWidth) {
                cut--
            }
            // trimEnd drops whitespace left before the cut. Setting displayedText re-lays out the
            // text, and the next effect pass places the label from that new layout.
            displayedText = text.substring(0, cut).trimEnd()
            // The label goes where the cut character begins, aligned with the top of the last
            // line.
            readMoreOffset = Offset(
                layoutResult.getHorizontalPosition(cut, true),
                layoutResult.getLineTop(lastLineIndex)
            )
        } else {
            // When the text already fits, the label sits directly after the last line's right
            // edge.
            readMoreOffset = Offset(lastLineRight, layoutResult.getLineTop(lastLineIndex))
        }
    }

    Box(modifier) {
        // When the text needs more than two lines, the layout reports hasVisualOverflow, which
        // sends the effect into its trimming branch.
        Text(
            text = displayedText ?: text,
            modifier = Modifier.fillMaxWidth(),
            fontSize = textFontSize,
            fontWeight = textFontWeight,
            fontFamily = fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            onTextLayout = { textLayoutResult = it }
        )
        val density = LocalDensity.current
        // Offsets come in pixels from the text layout and are converted to dp for Modifier.offset.
        // Before the first measurement the label stays at the box's top-left corner.
        val labelModifier = if (labelOffset != null) {
            Modifier.offset(
                with(density) { labelOffset.x.toDp() },
                with(density) { labelOffset.y.toDp() }
            )
        } else {
            Modifier
        }
        // The label's measured size feeds the width reservation the effect makes.
        Text(
            text = readMoreText,
            modifier = labelModifier,
            fontSize = readMoreFontSize,
            fontWeight = readMoreFontWeight,
            fontFamily = fontFamily,
            onTextLayout = { readMoreSize = it.size }
        )
    }
}

/**
 * Vertical panel with a close button, a title, linkified body text, an optional link line and an
 * optional video thumbnail.
 */
@Composable
internal fun AnimalLinkSection(
    title: String,
    text: String,
    thumbnailUrl: String?,
    linkText: String?,
    modifier: Modifier,
    onClick: () -> Unit,
    onLinkClick: () -> Unit,
    onVideoClick: (IntSize) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The logo and the close button share one Box. The logo is centred 36 dp down while the
        // close button sits at the top end, so the two overlap vertically rather than stacking.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(R.drawable.ic_logo),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 36.dp)
                    .size(48.dp),
                tint = LocalContentColor.current
            )
            IconButton(
                onClick = onClick,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 5.dp)
            ) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = AppTextStyles.title
        )
        val uriHandler = LocalUriHandler.current
        // Links found inside the body text open through LocalUriHandler, separately from
        // onLinkClick.
        LinkifiedText(
            text = text,
            color = Theme.content,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = bodyFontFamily,
            onLinkClick = uriHandler::openUri
        )
        // The link text hands its click to the caller's link handler.
        if (linkText != null) {
            Text(
                text = linkText,
                modifier = Modifier.clickable(onClick = onLinkClick),
                color = Theme.content,
                fontSize = 16.sp,
                fontFamily = bodyFontFamily,
                textDecoration = TextDecoration.Underline
            )
        }
        // One 20-dp gap is added when either the link text or the thumbnail is missing, and
        // another after a thumbnail. With both present you get the image then a gap; with only a
        // thumbnail you get gap, image, gap; with neither you get a single gap. The Column's 16-dp
        // spacing also applies between every child.
        if (linkText == null || thumbnailUrl == null) Spacer(modifier = Modifier.height(20.dp))
        if (thumbnailUrl != null) {
            // A tap on the thumbnail passes its loaded size to onVideoClick.
            AnimalImage(thumbnailUrl, onVideoClick)
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Shows the status name with a 1×20-unit vertical tick beneath it; in ConservationStatusSection
 * the tick hangs down toward the selected circle.
 */
@Composable
internal fun ConservationStatusLabel(
    modifier: Modifier,
    status: ConservationStatus,
    alignment: LabelAlignment
) {
    val innerText = when (status) {
        ConservationStatus.EXTINCT -> "Extinct"
        ConservationStatus.EXTINCT_IN_WILD -> "Extinct In The Wild"
        ConservationStatus.CRITICALLY_ENDANGERED -> "Critically Endangered"
        ConservationStatus.ENDANGERED -> "Endangered"
        ConservationStatus.THREATENED -> "Vulnerable"
        ConservationStatus.PROTECTED -> "Near Threatened"
        ConservationStatus.PRESERVED -> "Least Concern"
    }
    Column(modifier) {
        val scale = io.sentry.config.a_2.a
        // Uses the same `scale` divisor as ConservationStatusSection, so the −8 shift becomes −4
        // dp when the divisor is 2.
        val offsetX = when (alignment) {
            LabelAlignment.Right -> -8f
            else -> 0f
        }
        Text(
            text = innerText,
            modifier = Modifier.offset(x = (offsetX / scale).dp, y = (0 / scale).dp),
            style = TextStyle(
                color = Theme.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        )
        // Draws a tick in textPrimary colour. Being a child of a Column with the default Start
        // alignment, it sits at the label's start edge.
        Box(
            modifier = Modifier
                .size(width = (1 / scale).dp, height = (20 / scale).dp)
                .background(Theme.textPrimary)
        )
    }
}

@Composable
internal fun AnimalCard(modifier: Modifier) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = Theme.textPrimary,
            contentColor = Theme.content
        )
    ) {
    }
}

/**
 * Rounded card tinted with Theme.content at 15% alpha that lays out its slot in a Column. The
 * 160-dp height is chained after the caller's modifier, and the outer size constraint wins, so a
 * height the caller already set takes precedence.
 */
@Composable
@NonRestartableComposable
internal fun SurfaceCard(
    modifier: Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit
) {
    Card(
        modifier = modifier.height(160.dp),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = Theme.content.copy(alpha = 0.15f),
            contentColor = Theme.content
        )
    ) {
        Column(verticalArrangement = verticalArrangement) {
            content()
        }
    }
}

/**
 * Builds a trail path through `points`, one cubic segment per consecutive pair, each shaped by the
 * footprint variant for its index. It then adds a curved tail below the last point and walks the
 * path with PathMeasure to place alternating left and right footprints. At least one point is
 * required, since points.last() throws on an empty list. stepLength is the nominal print spacing
 * in path pixels.
 */
fun createFootprintTrail(
    context: Context,
    points: List<Offset>,
    stepLength: Int
): ArrayList<FootprintPoint> {
    val path = Path()

    // Each pair (points[i], points[i+1]) becomes one segment; the last point only ends the final
    // segment.
    for (index in points.indices) {
        val start = points[index]
        if (index < points.lastIndex) {
            val end = points[index + 1]
            val footprint = createFootprint(index, start, end)
            val startOffset = footprint.start
            // lineTo runs to the point the previous cubic already ended on. moveTo then opens a
            // new contour, so every segment is its own contour for PathMeasure to step through.
            if (index != 0) path.lineTo(startOffset.x, startOffset.y)
            // The control points come from the same functions drawFootprint uses, so the sampled
            // trail follows the drawn strokes.
            val startControl = getFootprintStartOffset(footprint, context)
            val endControl = getFootprintEndOffset(footprint, context)
            path.moveTo(startOffset.x, startOffset.y)
            path.cubicTo(
                startControl.x, startControl.y,
                endControl.x, endControl.y,
                footprint.end.x, footprint.end.y
            )
        }
    }

    val end = points.last()
    val step = stepLength.toFloat()
    // asAndroidPath exposes the platform path behind `path`, so the relative move below and the
    // Compose quadratic both land on the same path.
    val androidPath = path.asAndroidPath()
    // Starts a further contour 1.3 steps straight below the last point, e.g. 52 px down for a
    // 40-px step. The quadratic then sweeps through a control point 600 px below the last point
    // and ends at x = 0, 300 px below it.
    androidPath.rMoveTo(0f, 1.3f * step)
    path.quadraticBezierTo(end.x, end.y + 600f, 0f, end.y + 300f)

    val pm = PathMeasure()
    // forceClosed = false measures each contour as open, so no closing edge is added to its
    // length.
    pm.setPath(androidPath, false)

    // Starts at 1 for the contour setPath selects and adds one for each further contour. setPath
    // is then called again to rewind to the first contour.
    var numberOfCurves = 1
    while (pm.nextContour()) numberOfCurves++
    pm.setPath(androidPath, false)

    val tan = floatArrayOf(0f, 0f)
    val pos = floatArrayOf(0f, 0f)
    val footprints = ArrayList<FootprintPoint>()
    var leftFoot = true
    var alpha = 1.0f
    var theta = 0.0f

    // Samples every contour except the last one, which is the tail. leftFoot keeps alternating
    // across contours, while alpha rises by 0.1 and theta by 0.008 per contour.
    for (curve in 0 until numberOfCurves - 1) {
        // The fractional step along this contour is stepLength / length plus theta, so later
        // contours space their prints more widely. For a 400-px first contour and a 40-px step the
        // fraction is 0.1; with the extra 0.005, prints fall about every 42 px.
        val increment = 1.0f / (pm.length / step) + theta
        var distance = 0.0f
        do {
            // The loop keeps sampling while the fraction is below 1.05, and getPosTan pins any
            // distance past the contour's length to its end. A fraction above 1 therefore lands on
            // the contour's end point.
            pm.getPosTan(pm.length * distance, pos, tan)
            val x = pos[0]
            val y = pos[1]
            // Converts the tangent angle to degrees; subtracting 180 turns each print against the
            // direction of travel. A tangent along +x (0°) yields −180°, and one along +y (90°)
            // yields −90°.
            val degrees = Math.atan2(tan[1].toDouble(), tan[0].toDouble()).toFloat() * 180.0 / Math.PI
            distance = increment + 0.005f + distance
            footprints.add(FootprintPoint(Offset(x, y), degrees.toFloat() - 180.0f, leftFoot, alpha))
            leftFoot = !leftFoot
        } while (distance < 1.05)
        alpha += 0.1f
        theta += 0.008f
        // Advances to the next contour; after the final iteration this leaves the measure on the
        // tail contour.
        pm.nextContour()
    }

    // The tail uses its own length for the base step, and its spacing and alpha grow per print
    // rather than per contour.
    val increment = 1.0f / (pm.length / step)
    var remainder = 0.0f
    do {
        pm.getPosTan(pm.length * remainder, pos, tan)
        val x = pos[0]
        val y = pos[1]
        val degrees = Math.atan2(tan[1].toDouble(), tan[0].toDouble()).toFloat() * 180.0 / Math.PI
        // Spacing widens with each print. With a base fraction of 0.1 and theta starting at 0,
        // prints land at 0, 0.1, 0.22, 0.36, 0.52, 0.70 and 0.90 of the tail, then the sum reaches
        // 1.12 and the loop stops.
        remainder += increment + theta
        footprints.add(FootprintPoint(Offset(x, y), degrees.toFloat() - 180.0f, leftFoot, alpha))
        leftFoot = !leftFoot
        // alpha climbs by 0.33 per tail print, starting from whatever value the contour loop left.
        alpha += 0.33f
        theta += 0.02f
    } while (remainder < 1.05)

    return footprints
}

/**
 * Returns the first cubic control point for a segment: the segment start plus a per-variant offset
 * built from context.dp values. createFootprintTrail and drawFootprint both use it, so the
 * measured and drawn curves match. With no else branch, this when compiles only while its six
 * cases cover every ViewManager subtype, so a new variant needs a branch here and in the other
 * whens over ViewManager.
 */
fun getFootprintStartOffset(footprint: ViewManager, context: Context): Offset {
    return when (footprint) {
        is FootprintTop -> {
            Offset(
                footprint.start.x + context.dp(10f),
                footprint.start.y + context.dp(60f)
            )
        }
        is FootprintMiddle -> {
            Offset(
                footprint.start.x + context.dp(10f),
                footprint.start.y + context.dp(20f)
            )
        }
        is FootprintRight -> {
            Offset(
                footprint.start.x + context.dp(100f),
                footprint.start.y + context.dp(130f)
            )
        }
        is FootprintLeft -> {
            Offset(
                footprint.start.x - context.dp(100f),
                footprint.start.y + context.dp(120f)
            )
        }
        is FootprintLow -> {
            Offset(
                footprint.start.x + context.dp(94f),
                footprint.start.y - context.dp(6f)
            )
        }
        is FootprintBottom -> {
            Offset(
                footprint.start.x - context.dp(80f),
                footprint.start.y + context.dp(120f)
            )
        }
    }
}

/**
 * Returns the second control point, mostly placed relative to the segment end. FootprintTop pairs
 * end.x with start.y, and FootprintMiddle uses the end point itself as the control.
 */
fun getFootprintEndOffset(footprint: ViewManager, context: Context): Offset {
    return when (footprint) {
        is FootprintTop -> {
            Offset(
                footprint.end.x - context.dp(50f),
                footprint.start.y + context.dp(100f)
            )
        }
        is FootprintMiddle -> Offset(footprint.end.x, footprint.end.y)
        is FootprintRight -> {
            Offset(
                footprint.end.x - context.dp(120f),
                footprint.end.y - context.dp(110f)
            )
        }
        is FootprintLeft -> {
            Offset(
                footprint.end.x - context.dp(10f),
                footprint.end.y - context.dp(130f)
            )
        }
        is FootprintLow -> {
            Offset(
                footprint.end.x - context.dp(62f),
                footprint.end.y - context.dp(92f)
            )
        }
        is FootprintBottom -> {
            Offset(
                footprint.end.x + context.dp(15f),
                footprint.end.y - context.dp(40f)
            )
        }
    }
}

/**
 * Strokes one segment in Theme.surface, rebuilding the same cubic that createFootprintTrail adds
 * for it. Stroke widths are plain pixel values, rising from 45 for the first three variants to 75
 * for FootprintBottom, so they do not follow screen density.
 */
fun DrawScope.drawFootprint(footprint: ViewManager, context: Context) {
    val path = Path()
    val startOffset = getFootprintStartOffset(footprint, context)
    val endOffset = getFootprintEndOffset(footprint, context)
    path.moveTo(footprint.start.x, footprint.start.y)
    path.cubicTo(
        startOffset.x, startOffset.y,
        endOffset.x, endOffset.y,
        footprint.end.x, footprint.end.y
    )
    val stroke = when (footprint) {
        is FootprintTop -> 45f
        is FootprintMiddle -> 45f
        is FootprintRight -> 45f
        is FootprintLeft -> 55f
        is FootprintLow -> 65f
        is FootprintBottom -> 75f
    }
    drawPath(
        path = path,
        color = Theme.surface,
        style = Stroke(
            width = stroke,
            miter = 0f
        )
    )
}

/**
 * Picks the variant by segment index: indices 0 to 4 each get their own type, and every index from
 * 5 on gets FootprintBottom. For example, an eight-point list gives segments 0 to 6, and the last
 * two are both FootprintBottom.
 */
fun createFootprint(index: Int, start: Offset, end: Offset): ViewManager {
    return when (index) {
        0 -> FootprintTop(start, end)
        1 -> FootprintMiddle(start, end)
        2 -> FootprintRight(start, end)
        3 -> FootprintLeft(start, end)
        4 -> FootprintLow(start, end)
        else -> FootprintBottom(start, end)
    }
}

/**
 * Maps the lowercased species name to an InAppUtils speed by whole-string equality; any other name
 * gets Fast.
 */
fun getAnimalSpeed(animalSpecies: AnimalSpecies) = when (animalSpecies.name.lowercase()) {
    "penguin" -> InAppUtils.Medium
    "shark" -> InAppUtils.Faster
    "dolphin" -> InAppUtils.Faster
    "gorilla" -> InAppUtils.Fast
    "lion" -> InAppUtils.Fast
    "polar bear" -> InAppUtils.Medium
    "elephant" -> InAppUtils.Slow
    "sloth" -> InAppUtils.Slow
    "giraffe" -> InAppUtils.Medium
    "turtle" -> InAppUtils.Slow
    else -> InAppUtils.Fast
}

/**
 * Produces the walking sprite and its mirror image. A downloaded image is preferred; when imageUrl
 * is null or fetchBitmap returns null, the species icon is tinted and rasterised instead.
 */
suspend fun loadAnimalBitmap(
    context: Context,
    animalSpecies: AnimalSpecies,
    maxSide: Int,
    highlightColor: Color
): AnimalImages {
    val imageUrl = animalSpecies.imageUrl
    val downloadedBitmap: Bitmap? = if (imageUrl != null) fetchBitmap(imageUrl) else null
    val originalBitmap: Bitmap = downloadedBitmap ?: run {
        // !! throws if the drawable cannot be resolved. mutate() gives this drawable its own
        // state, so setTint does not change other users of the same resource.
        val drawable = ResourcesCompat.getDrawable(
            context.resources,
            animalSpecies.speciesIconRes(),
            context.theme
        )!!.mutate()
        drawable.setTint(highlightColor.toArgb())

        // Rasterises at most 50×50 px: a maxSide above 50 is capped and smaller values are kept.
        // maxSide must be positive for the bitmap to be created.
        drawable.toBitmap(
            maxSide.coerceAtMost(50),
            maxSide.coerceAtMost(50)
        )
    }

    // The output width is always 50 px and the height follows the source ratio, e.g. a 200×100
    // source has ratio 2 and becomes 50×25.
    val ratio = originalBitmap.width.toFloat() / originalBitmap.height
    val newBitmap = originalBitmap.scale(50, (50 / ratio).toInt(), true)
    val leftAnimal = newBitmap.asImageBitmap()

    // mirrored copy for the opposite walking direction
    val matrix = Matrix().apply { preScale(-1.0f, 1.0f) }
    // preScale(−1, 1) flips the copy horizontally, and filter = true smooths it. leftAnimal keeps
    // the source orientation and rightAnimal is the flipped copy.
    val bitmap2 = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.width, newBitmap.height, matrix, true)
    val rightAnimal = bitmap2.asImageBitmap()
    return AnimalImages(leftAnimal, rightAnimal)
}
