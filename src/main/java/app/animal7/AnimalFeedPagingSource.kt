/*
 * Loads an animal's update feed page by page for the Paging library, fetching through the view
 * model's repository and mapping each JSON item to an AnimalUpdate.
 */
package app.animal7

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.billing.Failure
import app.billing.getOrNull
import com.zensanex.zensanex.data.animals.models.asModel
import com.zensanex.zensanex.data.generic.toPagedData
import com.zensanex.zensanex.domain.animals.models.AnimalUpdate

class AnimalFeedPagingSource(
    private val service: AnimalViewModel,
    private val animalId: String
) : PagingSource<Int, AnimalUpdate>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AnimalUpdate> {
        // A null key means the initial load, which starts at page 1.
        val currentPage = params.key ?: 1
        val repository = service.animalRepository
        val result = repository.apiCall(
            { repository.api.getAnimalFeed(animalId, currentPage) },
            { page -> page.toPagedData { it.asModel } }
        )
        val page = result.getOrNull()
        if (page != null) {
            return LoadResult.Page(
                data = page.results,
                prevKey = if (currentPage == 1) null else currentPage - 1,
                nextKey = page.next?.toInt()
            )
        }
        // A failure without a cause invalidates the source instead of reporting an error
        val error = (result as? Failure)?.error
        return if (error != null) LoadResult.Error(error) else LoadResult.Invalid()
    }

    /**
     * Returning null makes a refresh reload from page 1 rather than near the last viewed position.
     */
    override fun getRefreshKey(state: PagingState<Int, AnimalUpdate>): Int? = null
}
