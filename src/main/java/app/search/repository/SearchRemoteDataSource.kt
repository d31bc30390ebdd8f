/*
 * Runs remote searches by turning a SearchRequest or AssetSearch.Request into SearchModel calls
 * and mapping each fetching result to an ApiResponse. Every suspend search method builds its
 * arguments (PageInfo from request.from and request.size with null as 0, or a TopSearchesRequest),
 * awaits the model, and wraps view objects in ApiResponse.Success or the failure cause in
 * ApiResponse.Error. The error check runs after the data check, so if a result reports both, Error
 * replaces Success. The tag-series methods only ask dataFetcher to fetch and then return an empty
 * list at once, while the recent-search methods throw.
 */
package app.search.repository

import app.sync.di.EntityFetchApi
import app.sync.di.FetchPriority
import com.caltavik.android.beans.request.search.SearchRequest
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.database.entities.search.RecentSearch
import com.caltavik.android.exceptions.core.toErrorResponse
import com.caltavik.android.vos.search.SearchResponse
import com.caltavik.android.vos.search.TopResultsVo
import com.caltavik.android.vos.search.toAssetSearchItemList
import com.caltavik.android.vos.search.toFilesSearchVOList
import com.caltavik.android.vos.search.toModuleSearchVOList
import com.caltavik.android.vos.search.toProgramsSearchVOList
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.search.global.SearchModel
import com.caltavik.felix.search.global.TopSearchesRequest
import io.reactivex.Flowable
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class SearchRemoteDataSource(private val dataFetcher: EntityFetchApi) : SearchDataSource {

    /**
     * Starts tag and tag-relationship fetches on dataFetcher, then emits a single empty list, so
     * no ids from those fetches reach the caller through this Observable.
     */
    override fun searchSeriesIdsByTag(tagID: String, refresh: Boolean): Observable<List<String>> {
        dataFetcher.fetchTags()
        dataFetcher.fetchTagRelationship()
        return Observable.just(arrayListOf())
    }

    override suspend fun searchTopResults(
        request: SearchRequest,
        model: SearchModel
    ): Flow<ApiResponse> {
        // Stays uninitialized (and throws on read) when the result has neither data nor an error
        lateinit var response: ApiResponse
        val query = request.searchQuery
        // Tags, hub ids and the asset category attribute go into the request body, while the query
        // text is passed to topResults as its own argument.
        val searchRequest =
            TopSearchesRequest(request.tags, request.hubIds, request.assetCategoryAttribute)
        return model.topResults(query, searchRequest).let { dataFetchingResult ->
            if (dataFetchingResult.hasData) {
                // The non-null assertion relies on hasData meaning orNull holds a value; if they
                // ever disagree, this throws NullPointerException.
                val topResults = dataFetchingResult.orNull!!
                val topResultsVos = TopResultsVo(topResults)
                response = ApiResponse.Success(topResultsVos)
            }
            // Checked after the data branch, so an error on the same result overwrites any Success
            // set above.
            val error = dataFetchingResult.errorOrNull()
            if (error != null) {
                val errorCause = error.cause
                // A missing cause becomes a generic Throwable with message "Unknown" and a null
                // error response, since toErrorResponse is only called on a real cause.
                response = ApiResponse.Error(errorCause ?: Throwable("Unknown"), errorCause?.toErrorResponse())
            }
            // The flow emits this one response and completes; it does not follow later changes to
            // the data.
            flowOf(response)
        }
    }

    override suspend fun searchPrograms(
        request: SearchRequest,
        model: SearchModel
    ): ApiResponse {
        // If the result has neither data nor an error, reading response on return throws
        // UninitializedPropertyAccessException.
        lateinit var response: ApiResponse
        // Null paging fields default to 0; for example from = null and size = 20 gives PageInfo(0,
        // 20).
        val pageInfo = PageInfo(
            request.from ?: 0,
            request.size ?: 0,
        )
        return model.programs(request.searchQuery, pageInfo).let { dataFetchingResult ->
            if (dataFetchingResult.hasData) {
                val responseVOs = dataFetchingResult.orNull!!
                // A null offset from the programs result becomes 0 in the SearchResponse.
                response = ApiResponse.Success(SearchResponse(responseVOs.programs.toProgramsSearchVOList(), responseVOs.totalPrograms, responseVOs.offset ?: 0, responseVOs.hasMore))
            }
            val error = dataFetchingResult.errorOrNull()
            if (error != null) {
                val errorCause = error.cause
                response = ApiResponse.Error(errorCause ?: Throwable("Unknown"), errorCause?.toErrorResponse())
            }
            response
        }
    }

    override suspend fun searchModules(
        request: SearchRequest,
        model: SearchModel
    ): ApiResponse {
        lateinit var response: ApiResponse
        val pageInfo = PageInfo(
            request.from ?: 0,
            request.size ?: 0,
        )
        return model.entities(request.searchQuery, pageInfo, request.tags).let { dataFetchingResult ->
            if (dataFetchingResult.hasData) {
                val responseVOs = dataFetchingResult.orNull!!
                // The modules offset is passed through without a null default, unlike in the
                // programs and files searches.
                response = ApiResponse.Success(SearchResponse(responseVOs.modules.toModuleSearchVOList(), responseVOs.total, responseVOs.offset, responseVOs.hasMore))
            }
            val error = dataFetchingResult.errorOrNull()
            if (error != null) {
                val errorCause = error.cause
                response = ApiResponse.Error(errorCause ?: Throwable("Unknown"), errorCause?.toErrorResponse())
            }
            response
        }
    }

    override suspend fun searchFiles(
        request: SearchRequest,
        model: SearchModel
    ): ApiResponse {
        lateinit var response: ApiResponse
        val pageInfo = PageInfo(
            request.from ?: 0,
            request.size ?: 0,
        )
        // The files call takes pageInfo first, then the query and tags.
        return model.files(pageInfo, request.searchQuery, request.tags).let { dataFetchingResult ->
            if (dataFetchingResult.hasData) {
                val responseVOs = dataFetchingResult.orNull!!
                response = ApiResponse.Success(SearchResponse(responseVOs.files.toFilesSearchVOList(), responseVOs.total, responseVOs.offset ?: 0, responseVOs.hasMore))
            }
            val error = dataFetchingResult.errorOrNull()
            if (error != null) {
                val errorCause = error.cause
                response = ApiResponse.Error(errorCause ?: Throwable("Unknown"), errorCause?.toErrorResponse())
            }
            response
        }
    }

    override suspend fun searchAssetsUnsupported(request: AssetSearch.Request, model: SearchModel): ApiResponse {
        lateinit var response: ApiResponse
        return model.assets(request).let { dataFetchingResult ->
            if (dataFetchingResult.hasData) {
                val responseVOs = dataFetchingResult.orNull!!
                // Asset search pages by cursor: no offset is set, and the result's after value
                // becomes endCursor for requesting the next page.
                response = ApiResponse.Success(SearchResponse(responseVOs.assets.toAssetSearchItemList(), responseVOs.total, hasMore = responseVOs.hasMore, endCursor = responseVOs.after))
            }
            val error = dataFetchingResult.errorOrNull()
            if (error != null) {
                val errorCause = error.cause
                response = ApiResponse.Error(errorCause ?: Throwable("Unknown"), errorCause?.toErrorResponse())
            }
            response
        }
    }

    override suspend fun searchResultsFlowUnsupported(
        request: SearchRequest,
        model: SearchModel
    ): Flow<ApiResponse> {
        lateinit var response: ApiResponse
        // Only the query text is sent for suggestions; request tags and paging fields are not
        // used.
        return model.suggestions(request.searchQuery).let { dataFetchingResult ->
            if (dataFetchingResult.hasData) {
                val suggestions = dataFetchingResult.orNull!!
                // Suggestions are wrapped in the same TopResultsVo type as top results, so callers
                // handle both flows alike.
                val topResultsVos = TopResultsVo(suggestions)
                response = ApiResponse.Success(topResultsVos)
            }
            val error = dataFetchingResult.errorOrNull()
            if (error != null) {
                val errorCause = error.cause
                response = ApiResponse.Error(errorCause ?: Throwable("Unknown"), errorCause?.toErrorResponse())
            }

            flowOf(response)
        }

    }

    override fun getFeaturedTagSeries(tagID: String, refresh: Boolean): Observable<List<String>> {
        // Asks for a high-priority fetch of a tag looked up by name using tagID, then emits one
        // empty list without waiting for that fetch.
        dataFetcher.fetchTagByName(tagID, FetchPriority.HIGH)
        return Observable.just(arrayListOf())
    }

    companion object {}

    override fun getRecentSearches(limit: Int): Flowable<List<RecentSearch>> {
        TODO("Not yet implemented")
    }

    /**
     * Also throws NotImplementedError on any call, so recent searches cannot be saved through this
     * class.
     */
    override fun insertRecentSearch(query: String, timeStamp: Long) {
        TODO("Not yet implemented")
    }
}
