/*
 * Jetpack Compose building blocks for the animal feed and sign-in screens: a text-and-image feed
 * entry, a collapsible gallery, a navigation host and an email field. None of them holds UI state
 * of its own apart from the navigation host's remembered shared slot. Clicks, text changes and
 * focus are passed in by the caller and forwarded unchanged to the child composables. Layout is
 * only fixed padding, a spacer and centred columns; content comes from the AnimalUpdate, Animal
 * and GalleryState arguments.
 */
package app.animation

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import animal.Animal
import animal.AnimalUpdate
import app.animalmap.AnimalMapViewModel
import app.animalmap.SdkInstance
import app.collections.GalleryHeader
import app.collections.GalleryState
import app.feature2.MainViewModel
import app.feature2.animalFlowGraph
import animals.ui.ItemPosition
import app.layout.PlainText
import app.layout.TitleSubtitleColumn
import app.ui.components.ExpandedContent
import app.ui.components.FeedSpacer
import app.ui.compose.TextInput
import app.ui.compose.TextInputStyle
import app.ui.dimens.sdp
import app.ui.util.formatPostDate
import io.sentry.config.dimensionDivisor

/**
 * Stacks one feed entry top to bottom: optional date, optional image list, then title and body.
 * Both click callbacks go straight to TrackedAnimalsList, so they never fire for an update with
 * null images.
 */
@Composable
fun FeedItemText(
    postIndex:    ItemPosition,
    animalUpdate: AnimalUpdate,
    animal:       Animal,
    onClick:      (Any) -> Unit,
    onLongClick:  (Any) -> Unit
){
    // Bottom padding separates entries: every position except ItemPosition.LAST gets 50.dp, so a
    // middle entry leaves a 50.dp gap and the last one only 20.dp.
    Column(
        modifier = Modifier
            .padding(
                start   = 35.dp,
                top     = 10.dp,
                end     = 20.dp,
                bottom  = if (postIndex != ItemPosition.LAST) 50.dp
                else 20.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            /*Post Date, shown only when there is one. */
            val postDate = formatPostDate(animalUpdate, animal.isEnabled)
            if (postDate != null) {
                // The date row is skipped entirely when formatPostDate returns null. It uses the
                // same 20.dp start inset as the title column below.
                PlainText(
                    text = postDate,
                    modifier = Modifier
                        .padding(start = 20.dp)
                )
            }
            FeedSpacer(modifier = Modifier.size(16.dp))
            animalUpdate.images?.let { images ->
                TrackedAnimalsList(
                    images = images,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 15.dp),
                    onClick = onClick,
                    onLongClick = onLongClick
                )
            }

            FeedSpacer(modifier = Modifier.size(16.dp))
            TitleSubtitleColumn(
                title = animalUpdate.title,
                subtitle = animalUpdate.body,
                modifier = Modifier
                    .padding(start = 20.dp)
            )
        }
    )
}


/**
 * The header is always shown, with null as its second argument. The expanded content is composed
 * only while galleryState.isExpanded is true, so collapsing removes it from composition.
 */
@Composable
fun FeedItemGallery(
    galleryState:     GalleryState,
    onPrimaryClick:   () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick:  () -> Unit,
    onItemClick:      (Any) -> Unit
){

    Column(
        modifier = Modifier.padding((3 / dimensionDivisor).sdp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            GalleryHeader(Modifier.fillMaxWidth(), null, onPrimaryClick, onSecondaryClick, onTertiaryClick)
            if (galleryState.isExpanded) {
                // One value for both start and end keeps the expanded content inset evenly on each
                // side. The top gap stays a fixed 30.dp.
                val sidePadding = (12 / dimensionDivisor).dp
                ExpandedContent(
                    galleryState.data,
                    galleryState.selection,
                    Modifier
                        .fillMaxWidth()
                        .padding(start = sidePadding, top = 30.dp, end = sidePadding),
                    onItemClick
                )
            }
        })
}


/**
 * Hosts the navigation graph built by animalFlowGraph and opens at the "animal_flow" route.
 */
@Composable
fun AnimalFlowNavHost(
    navController: NavHostController,
    viewModel:     MainViewModel,
    mapViewModel:  AnimalMapViewModel,
    sdkInstance:   SdkInstance,
    context:       Context
) {
    // Remembered without keys, so this slot keeps its value even when the graph below is rebuilt.
    // It starts as null and is the single state object handed to every graph build.
    val sharedState = remember { mutableStateOf<Any?>(null) }
    /* The graph builder is only recreated when one of its inputs changes. */
    val graph = remember(viewModel, mapViewModel, sdkInstance, context) {
        animalFlowGraph(viewModel, mapViewModel, sdkInstance, context, sharedState)
    }
    // The remembered graph is passed as the builder, so recomposition with the same inputs reuses
    // it instead of calling animalFlowGraph again.
    NavHost(
        navController = navController,
        startDestination = "animal_flow",
        builder = graph
    )
}


/**
 * Email field with a fixed "Your Email" label, an email keyboard and a Next IME action. It keeps
 * no text of its own: it shows content and reports each edit through onValueChange, so the caller
 * must write the new value back.
 */
@Composable
fun MySignInTextField(
    content:        String,
    style:          TextInputStyle,
    errorText:      String,
    focusRequester: FocusRequester,
    onValueChange:  (String) -> Unit
) {
    TextInput(
        modifier = Modifier
            .padding(horizontal = 25.dp),
        value = content,
        label = "Your Email",
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next
        ),
        style = style,
        errorText = errorText,
        focusRequester = focusRequester,
        onValueChange = onValueChange
    )
}
