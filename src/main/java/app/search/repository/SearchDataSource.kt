/*
 * Declares the search operations: recent-search history as an RxJava Flowable with a plain insert,
 * suspend searches that each return one ApiResponse, Flow-based searches that can emit repeatedly,
 * and Observable lookups of string ids keyed by a tag. Every search method takes a SearchModel
 * together with its request, so callers must supply one.
 */
package app.search.repository

import com.caltavik.android.beans.request.search.SearchRequest
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.database.entities.search.RecentSearch
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.search.global.SearchModel
import kotlinx.coroutines.flow.Flow
import io.reactivex.Flowable
import io.reactivex.Observable

interface SearchDataSource {
    fun getRecentSearches(limit: Int): Flowable<List<RecentSearch>>

    fun insertRecentSearch(query: String, timestamp: Long)

    suspend fun searchModules(
        request: SearchRequest,
        model: SearchModel
    ): ApiResponse

    suspend fun searchPrograms(
        request: SearchRequest,
        model: SearchModel
    ): ApiResponse

    suspend fun searchFiles(
        request: SearchRequest,
        model: SearchModel
    ): ApiResponse

    suspend fun searchAssetsUnsupported(
        request: AssetSearch.Request,
        model: SearchModel
    ): ApiResponse

    suspend fun searchResultsFlowUnsupported(
        request: SearchRequest,
        model: SearchModel
    ): Flow<ApiResponse>

    /**
     * Unlike the single-shot searches above, this returns a Flow, so a caller may receive more
     * than one ApiResponse over time.
     */
    suspend fun searchTopResults(
        request: SearchRequest,
        model: SearchModel
    ): Flow<ApiResponse>

    fun getFeaturedTagSeries(tagId: String, forced: Boolean = false): Observable<List<String>>

    fun searchSeriesIdsByTag(tagId: String, forced: Boolean = false): Observable<List<String>>
}
