/*
 * Renders one timeline row, in one of two modes chosen by the secondary constructor used. The
 * private constructor stores everything as Any or Function, and invoke casts the values back by
 * kind, so a field's meaning depends on kind. Kind 0 reads a paged AnimalUpdate by index, derives
 * its ItemPosition, and dispatches on the update type to an image, video or default item. Kind 1
 * casts the six stored values back to function types and passes them, in constructor order, to
 * io.sentry.config.a_2.a.
 */
package animals.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.paging.compose.LazyPagingItems
import animal.Animal
import animal.AnimalUpdate
import image.ImageUpdateItem
import update.DefaultUpdateItem
import video.VideoUpdateItem
import video.VideoUpdatePlaceholder

class AnimalItemContent private constructor(
    private val kind: Int,
    private val animalsProvider: Any,
    private val animal: Any,
    private val onTap: Function1<*, *>,
    private val onAction: Function<*>,
    private val actions: Any,
    private val onVideo: Function<*>,
) {

    /**
     * Builds kind 1; the arguments fill animalsProvider, animal, onTap, onAction, actions and
     * onVideo in that order.
     */
    constructor(
        onBack: () -> Unit,
        content: @Composable () -> Unit,
        onSelect: (Any?) -> Unit,
        onEvent: (Any?) -> Unit,
        screenState: Any,
        onDismiss: (Any?) -> Unit,
    ) : this(1, onBack, content, onSelect, onEvent, screenState, onDismiss)

    /**
     * Builds kind 0; the positional mapping here must match the casts in the kind 0 branch of
     * invoke.
     */
    constructor(
        lazyPagingItems: LazyPagingItems<AnimalUpdate>,
        animal: Animal,
        onTap: (Animal) -> Unit,
        actions: Any,
        onAction: (Animal) -> Unit,
        onVideo: (AnimalUpdate, Long) -> Unit,
    ) : this(0, lazyPagingItems, animal, onTap, onAction, actions, onVideo)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any, argument: Any) {
        when (kind) {
            0 -> {
                val index = argument as Int
                val lazyPagingItems = animalsProvider as LazyPagingItems<AnimalUpdate>
                // Reading through get tells paging which index was accessed, which may start
                // loading more pages. The !! throws if the item at this index is still a null
                // placeholder.
                val animalUpdate = lazyPagingItems[index]!!
                // For example, with itemCount 1 the row is UNIQUE. With itemCount 5, index 0 is
                // FIRST, 4 is LAST, and 1 to 3 are MIDDLE.
                val position = if (lazyPagingItems.itemCount == 1) ItemPosition.UNIQUE
                else if (index == 0) ItemPosition.FIRST
                else if (index == lazyPagingItems.itemCount - 1) ItemPosition.LAST
                else ItemPosition.MIDDLE
                val animal = animal as Animal
                // Dispatches on the declaration order of the update type.
                when (animalUpdate.updateType.ordinal) {
                    // Because the dispatch uses ordinals, reordering AnimalType's constants
                    // changes which composable renders an update.
                    1 -> {
                        val onTap = onTap as (Animal) -> Unit
                        // The remembered lambda is rebuilt only when one of the keys changes; it
                        // ignores its argument and reports the animal.
                        val onUpdateClick = remember(onTap, actions, animal, animalUpdate) {
                            { _: Any? -> onTap(animal) }
                        }
                        ImageUpdateItem(animal, animalUpdate, position, onUpdateClick, onAction as (Animal) -> Unit)
                    }
                    2 -> {
                        val onVideo = onVideo as (AnimalUpdate, Long) -> Unit
                        val onTapVideo = remember(onVideo, actions, animal, animalUpdate) {
                            { update: AnimalUpdate, playbackPosition: Long -> onVideo(update, playbackPosition) }
                        }
                        // Inspection mode is true in Compose previews, where a placeholder
                        // replaces the real video item.
                        if (LocalInspectionMode.current) {
                            VideoUpdatePlaceholder()
                        } else {
                            // Binds the current update so VideoUpdateItem only needs to supply a
                            // playback position.
                            val onVideoClick = remember(animalUpdate, onTapVideo) {
                                { playbackPosition: Long -> onTapVideo(animalUpdate, playbackPosition) }
                            }
                            VideoUpdateItem(animal, animalUpdate, position, onVideoClick)
                        }
                    }
                    else -> {
                        // With no keys, a single no-op lambda is kept across recompositions.
                        val onClick = remember { { _: Any? -> } }
                        DefaultUpdateItem(animal, animalUpdate, position, onClick)
                    }
                }
            }
            else -> {
                io.sentry.config.a_2.a(
                    animalsProvider as () -> Unit,
                    animal as @Composable () -> Unit,
                    onTap as (Any?) -> Unit,
                    onAction as (Any?) -> Unit,
                    actions,
                    onVideo as (Any?) -> Unit,
                )
            }
        }
    }
}
