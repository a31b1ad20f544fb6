/*
 * Builds LazyColumn content in one of two modes chosen by the secondary constructor used. Fields
 * are stored untyped and reinterpreted per kind, so each constructor's positional mapping must
 * match the casts in invoke. Kind 0 emits one row per paged update, rendered by a shared
 * AnimalItemContent, then at most one progress row driven by the combined load states. Kind 1
 * emits the collected animals, then the uncollected ones, keyed by id.
 */
package animals.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import animal.Animal
import animal.AnimalUpdate

class LazyListContent private constructor(
    private val kind: Int,
    private val animalsState: Any,
    private val pagingState: Any,
    private val target: Any,
    private val actions: Any,
    private val items: Any,
    private val onTapAnimal: (Animal) -> Unit,
    private val onMakeCopy: (Animal) -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * Builds kind 1, mapping collected to animalsState, uncollected to pagingState, listState to
     * target, selection to actions and extras to items.
     */
    constructor(
        collected: List<Animal>,
        uncollected: List<Animal>,
        listState: Any,
        selection: Any,
        extras: List<*>,
        onTapAnimal: (Animal) -> Unit,
        onMakeCopy: (Animal) -> Unit,
    ) : this(1, collected, uncollected, listState, selection, extras, onTapAnimal, onMakeCopy)

    /**
     * Builds kind 0, mapping lazyPagingItems to animalsState, loadStates to pagingState, animal to
     * target and onVideo to items.
     */
    constructor(
        lazyPagingItems: LazyPagingItems<AnimalUpdate>,
        loadStates: CombinedLoadStates,
        animal: Animal,
        onTapAnimal: (Animal) -> Unit,
        actions: Any,
        onMakeCopy: (Animal) -> Unit,
        onVideo: (AnimalUpdate, Long) -> Unit,
    ) : this(0, lazyPagingItems, loadStates, animal, actions, onVideo, onTapAnimal, onMakeCopy)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyColumn: LazyListScope) {
        when (kind) {
            0 -> {
                val lazyPagingItems = animalsState as LazyPagingItems<AnimalUpdate>
                // One AnimalItemContent is built per invoke and shared by every row slot, since it
                // only needs the row index.
                val itemContent = AnimalItemContent(
                    lazyPagingItems,
                    target as Animal,
                    onTapAnimal,
                    actions,
                    onMakeCopy,
                    items as (AnimalUpdate, Long) -> Unit,
                )
                // peek reads without registering an access, so computing content types does not
                // trigger page loads. Placeholders give a null type. Rows have no keys, so they
                // are identified by index.
                lazyColumn.items(
                    count = lazyPagingItems.itemCount,
                    contentType = { index -> lazyPagingItems.peek(index)?.updateType }
                ) { index ->
                    itemContent(this, index)
                }
                val loadStates = pagingState as CombinedLoadStates
                // when takes the first matching case. The full-size spinner shows only while
                // refresh is loading on an empty list. Otherwise a footer spinner shows while
                // append is loading. For example, if refresh is loading with 10 cached items and
                // append is not loading, no progress row is added.
                when {
                    loadStates.refresh is LoadState.Loading && lazyPagingItems.itemCount == 0 -> lazyColumn.item(
                        contentType = "initial_progress_bar"
                    ) {
                        CircularProgressIndicator(
                            Modifier
                                .fillMaxSize()
                                .padding(16.dp)
                        )
                    }
                    // fillParentMaxWidth comes from LazyItemScope and stretches the footer row to
                    // the list's width.
                    loadStates.append is LoadState.Loading -> lazyColumn.item(contentType = "next_page_progress") {
                        Row(
                            modifier = Modifier
                                .fillParentMaxWidth()
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                }
            }
            else -> {
                val collected = animalsState as List<Animal>
                val listState = target
                val selection = actions
                val extras = items as List<*>
                // Keys from both lists share one LazyColumn, so an id must not appear twice across
                // collected and uncollected, because Compose rejects duplicate keys.
                lazyColumn.items(collected, key = { it.id }) { animal ->
                    CollectionItemsContent(animal, listState, selection, extras, onTapAnimal, onMakeCopy)
                }
                val uncollected = pagingState as List<Animal>
                // Each uncollected row also receives the whole collected list.
                lazyColumn.items(uncollected, key = { it.id }) { animal ->
                    UncollectedItemsContent(animal, listState, collected, selection, onMakeCopy)
                }
            }
        }
    }

}
