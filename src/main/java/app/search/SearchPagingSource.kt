/*
 * Feeds the search results for one SearchPageType into Paging 3 as Searchable items. The first
 * load (null key) makes no request: it replays the lists held in TopResultsVo and uses their
 * reported totals to decide whether more results exist. Later loads call SearchDataSource. Series,
 * modules and files page by offset with keys "1", "2" and so on, while assets page by server
 * cursor. Each ApiResponse is then mapped to a LoadResult page or error.
 */
package app.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.search.repository.SearchDataSource
import com.caltavik.android.beans.request.search.SearchRequest
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.vos.search.SearchResponse
import com.caltavik.android.vos.search.Searchable
import com.caltavik.android.vos.search.TopResultsVo
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.search.global.SearchModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import logging.Logger2

class SearchPagingSource(
    val topResultsVo: TopResultsVo,
    val searchPageType: SearchPageType,
    val searchQuery: String,
    val tagsList: List<String>,
    val searchDataSource: SearchDataSource,
    val searchModel: SearchModel
) :
    PagingSource<String, Searchable>() {

    /**
     * Coroutine context element for load that logs a failure under the SearchLoad tag.
     */
    private class SearchExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger2.tag("SearchLoad").d("API failed, $exception")
            LoadResult.Error<String, Searchable>(exception)
        }
    }

    /**
     * Gives the offset of the first item for a numeric page key. Key "1" is fixed at 4, and other
     * keys give page * loadSize, so key "2" with loadSize 8 gives 16. A non-numeric key throws
     * NumberFormatException.
     */
    private fun calcStartIndex(params: LoadParams<String>): Int {
        return when (params.key) {
            "1" -> 4
            else -> {
                val page = params.key?.toInt() ?: 0
                page * params.loadSize
            }
        }
    }

    /**
     * Gives the request size. Key "1" asks for 2 * loadSize - 4 items, so with loadSize 8 it
     * fetches 12 items from offset 4 and ends where key "2" begins, at 16. Other keys ask for
     * loadSize items.
     */
    private fun calcPrevIndex(params: LoadParams<String>): Int {
        return when (params.key) {
            "1" -> (2 * params.loadSize - 4)
            else -> {
                params.loadSize
            }
        }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Searchable> {
        return withContext(Dispatchers.IO + SearchExceptionHandler()) {
            // A null key marks the initial load, built from TopResultsVo. hasMore becomes true
            // when a type's reported total differs from its list size, for example totalSeries 10
            // with 4 listed series.
            val response: ApiResponse = if (params.key == null) {
                var hasMore = false
                val data = when (searchPageType) {
                    SearchPageType.SERIES -> {
                        if (topResultsVo.totalSeries != topResultsVo.seriesList.size) hasMore = true
                        topResultsVo.seriesList
                    }
                    SearchPageType.MODULES -> {
                        if (topResultsVo.totalModules != topResultsVo.modulesList.size) hasMore = true
                        topResultsVo.modulesList
                    }
                    SearchPageType.FILES -> {
                        if (topResultsVo.totalFiles != topResultsVo.filesList.size) hasMore = true
                        topResultsVo.filesList
                    }
                    SearchPageType.ASSETS -> {
                        if (topResultsVo.totalAssets != topResultsVo.assetsList.size) hasMore = true
                        topResultsVo.assetsList
                    }
                    else -> {
                        // TOP_RESULTS and NONE start with an empty list marked as having more.
                        // With a non-null key they fall to the error response below.
                        hasMore = true
                        arrayListOf<Searchable>()
                    }
                }
                ApiResponse.Success(
                    SearchResponse(
                        data,
                        0,
                        0,
                        hasMore,
                        endCursor = topResultsVo.assetEndCursor
                    )
                )
            } else {
                // Offset request shared by series, modules and files; each copy sets from and size
                // through the two helpers above.
                val searchRequest =
                    SearchRequest(searchQuery, tagsList, topResultsVo.hubIds, topResultsVo.assetCategoryAttribute)

                when (searchPageType) {
                    SearchPageType.SERIES -> {
                        searchDataSource.searchPrograms(
                            searchRequest.copy(
                                from = calcStartIndex(params),
                                size = calcPrevIndex(params)
                            ), searchModel
                        )
                    }
                    SearchPageType.MODULES -> {
                        searchDataSource.searchModules(
                            searchRequest.copy(
                                from = calcStartIndex(params),
                                size = calcPrevIndex(params)
                            ), searchModel
                        )
                    }
                    SearchPageType.FILES -> {
                        searchDataSource.searchFiles(searchRequest.copy(from = calcStartIndex(params), size = calcPrevIndex(params)), searchModel)
                    }
                    // Assets page by cursor. The key is passed as endCursor and loadSize as the
                    // page size, filtered by the hubs and category attribute from TopResultsVo.
                    SearchPageType.ASSETS -> {
                        searchDataSource.searchAssetsUnsupported(
                            AssetSearch.Request(
                                search = searchQuery,
                                pageInfo = PageInfo(
                                    size = params.loadSize,
                                    endCursor = params.key
                                ),
                                filters = listOf(
                                    AssetSearch.Filter.Hub(topResultsVo.hubIds),
                                    AssetSearch.Filter.Attributes(topResultsVo.assetCategoryAttribute)
                                )
                            ),
                            searchModel
                        )
                    }
                    else -> ApiResponse.Error(IllegalStateException("Invalid search"))
                }
            }
            when(response) {
                is ApiResponse.Success<*> -> {
                    if(searchPageType == SearchPageType.ASSETS) {
                        val searchResponse = response.data as SearchResponse
                        // The next key is the returned end cursor only while hasMore holds, so
                        // paging forward stops once the server reports no more results.
                        val endCursor =
                            if (searchResponse.hasMore) searchResponse.endCursor else null
                        // There is no previous key when the returned end cursor equals the one
                        // TopResultsVo began with, which is always the case for the initial page
                        // built above.
                        val startCursor =
                            if (searchResponse.endCursor != topResultsVo.assetEndCursor) searchResponse.startCursor else null
                        LoadResult.Page(
                            data = searchResponse.items,
                            prevKey = startCursor,
                            nextKey = endCursor,
                        )
                    } else {
                        // The initial load yields next key "1", and key "n" yields "n+1". The
                        // previous key is n-1 only when it is at least 1, so key "1" and the null
                        // key have none, and nextKey is null once hasMore is false.
                        val key = (params.key?.let { it.toInt() + 1 } ?: 1).toString()
                        val searchResponse = response.data as SearchResponse
                        LoadResult.Page(
                            data = searchResponse.items,
                            prevKey = params.key?.let { (it.toInt() - 1).takeIf { p -> p >= 1 }?.toString() },
                            nextKey = if (searchResponse.hasMore) key else null,
                        )
                    }
                }
                is ApiResponse.Error -> {
                    // Error responses keep their throwable, and any other response type becomes an
                    // IllegalStateException.
                    LoadResult.Error<String, Searchable>(response.throwable)
                }
                else -> {
                    LoadResult.Error<String, Searchable>(IllegalStateException("Invalid search"))
                }
            }
        }

    }


    /**
     * Returns the nextKey of the page nearest the anchor position. It returns null when there is
     * no anchor or no page, which makes load start again from TopResultsVo.
     */
    override fun getRefreshKey(state: PagingState<String, Searchable>): String? = state.anchorPosition?.let {
        val anchorPage = state.closestPageToPosition(it)
        anchorPage?.nextKey
    }

    /**
     * With false, Paging treats the same key used by consecutive loads as an error instead of
     * loading it twice.
     */
    override val keyReuseSupported: Boolean
        get() = false

    companion object {
        const val PAGE_SIZE = 8
    }
}
