/*
 * Puts a local and a remote search source behind one SearchDataSource interface. Tag lookups and
 * recent searches return local data. Module, file, program and asset searches go to the remote
 * source and keep successful responses in an in-memory map for as long as the instance lives. Top
 * results stream from the remote source and switch to the local one for any emission marked as an
 * error.
 */
package app.search.repository

import com.caltavik.android.beans.request.search.SearchRequest
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.database.entities.search.RecentSearch
import com.caltavik.android.vos.search.AssetSearchVO
import com.caltavik.android.vos.search.FilesSearchVO
import com.caltavik.android.vos.search.ModulesSearchVO
import com.caltavik.android.vos.search.ProgramsSearchVO
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.search.global.SearchModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import io.reactivex.Flowable
import io.reactivex.Observable

class SearchDataRepository(
    private val searchLocalDataSource: SearchDataSource,
    private val searchRemoteDataSource: SearchDataSource
) : SearchDataSource {

    /**
     * Keys are a VO class name followed by the request's hashCode, so each search kind has its own
     * entries; only ApiResponse.Success values are stored and nothing here removes them.
     */
    private val responseCache = mutableMapOf<String, ApiResponse>()

    /**
     * Whatever refresh is, the returned list comes from the local source; refresh true only adds a
     * call to searchRemoteDataSource first.
     */
    override fun searchSeriesIdsByTag(tagID: String, refresh: Boolean): Observable<List<String>> {
        if (refresh) {
            searchRemoteDataSource.searchSeriesIdsByTag(tagID)
        }
        return searchLocalDataSource.searchSeriesIdsByTag(tagID)
    }


    override fun insertRecentSearch(term: String, timestamp: Long) {
        searchLocalDataSource.insertRecentSearch(term, timestamp)
    }

    override suspend fun searchTopResults(
        requestBody: SearchRequest,
        searchModel: SearchModel
    ): Flow<ApiResponse> {
        // flatMapLatest cancels the previous inner flow when the remote flow emits again, so a
        // local fallback started for an error stops once a newer remote response arrives.
        return searchRemoteDataSource.searchTopResults(requestBody, searchModel).flatMapLatest {
            if (it.isError) {
                searchLocalDataSource.searchTopResults(
                    requestBody,
                    searchModel
                )
            } else flowOf(it)
        }
    }

    override suspend fun searchModules(
        requestBody: SearchRequest,
        searchModel: SearchModel

    ): ApiResponse {
        // Example: for a request whose hashCode is 42 the key is ModulesSearchVO's class name
        // followed by 42. A later call with an equal request returns the stored Success without
        // calling the remote source, while an error response is returned but not stored, so the
        // next call tries the remote source again.
        val hash = (ModulesSearchVO::class.java.name + requestBody.hashCode())
        if (responseCache.containsKey(hash)) {
            return responseCache[hash]!!
        }
        val response = searchRemoteDataSource.searchModules(requestBody, searchModel)
        if (response is ApiResponse.Success<*>) {
            responseCache[hash] = response
        }
        return response
    }

    override suspend fun searchFiles(
        requestBody: SearchRequest,
        searchModel: SearchModel

    ): ApiResponse {
        // Same caching as searchModules, but keyed under FilesSearchVO so file results and module
        // results for the same request do not share an entry.
        val hash = (FilesSearchVO::class.java.name + requestBody.hashCode())
        if (responseCache.containsKey(hash)) {
            return responseCache[hash]!!
        }
        val response = searchRemoteDataSource.searchFiles(requestBody, searchModel)
        if (response is ApiResponse.Success<*>) {
            responseCache[hash] = response
        }
        return response

    }

    override suspend fun searchPrograms(
        requestBody: SearchRequest,
        searchModel: SearchModel
    ): ApiResponse {
        val hash = (ProgramsSearchVO::class.java.name + requestBody.hashCode())
        if (responseCache.containsKey(hash)) {
            return responseCache[hash]!!
        }
        val response = searchRemoteDataSource.searchPrograms(requestBody, searchModel)
        if (response is ApiResponse.Success<*>) {
            responseCache[hash] = response
        }
        return response

    }

    override suspend fun searchAssetsUnsupported(
        requestBody: AssetSearch.Request,
        searchModel: SearchModel
    ): ApiResponse {
        val hash = (AssetSearchVO::class.java.name + requestBody.hashCode())
        if (responseCache.containsKey(hash)) {
            return responseCache[hash]!!
        }
        val response = searchRemoteDataSource.searchAssetsUnsupported(requestBody, searchModel)
        if (response is ApiResponse.Success<*>) {
            responseCache[hash] = response
        }
        return response
    }

    override suspend fun searchResultsFlowUnsupported(
        requestBody: SearchRequest,
        searchModel: SearchModel
    ): Flow<ApiResponse> {
        // No cache and no local fallback: the remote flow is returned as it is.
        return searchRemoteDataSource.searchResultsFlowUnsupported(requestBody, searchModel)
    }


    override fun getRecentSearches(limit: Int): Flowable<List<RecentSearch>> {
        return searchLocalDataSource.getRecentSearches(limit)
    }

    override fun getFeaturedTagSeries(
        tagID: String,
        refresh: Boolean
    ): Observable<List<String>> {
        if (refresh) {
            searchRemoteDataSource.getFeaturedTagSeries(tagID)
        }
        return searchLocalDataSource.getFeaturedTagSeries(tagID)
    }

}
