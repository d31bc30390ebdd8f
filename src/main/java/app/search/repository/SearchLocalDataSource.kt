/*
 * Answers search queries from local storage, with recent searches passed straight to
 * RecentSearchDao. The top-results search merges four sources into one TopResultsVo. Programs and
 * assets are fetched once through the SearchModel and wrapped in single-value flows, while modules
 * and files arrive as flows from the entity and content sources after the query is escaped. The
 * per-category searches return empty successful responses, and the tag lookups chain Rx streams
 * from the tag DAOs.
 */
package app.search.repository

import com.caltavik.android.beans.request.search.SearchRequest
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.database.entities.search.RecentSearch
import com.caltavik.android.vos.search.AssetSearchVO
import com.caltavik.android.vos.search.ProgramsSearchVO
import com.caltavik.android.vos.search.SearchResponse
import com.caltavik.android.vos.search.TopResultsVo
import com.caltavik.android.vos.search.toAssetSearchItemList
import com.caltavik.android.vos.search.toProgramsSearchVOList
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.readiness.beans.program.ProgramSearch
import com.caltavik.felix.search.global.SearchModel
import app.content.routing.WelbeTraApi
import app.di.providers.EntityDataSource
import app.entity2.EntityParentDao
import app.entity2.TorraNixTagSeriesDetailDao
import app.entity2.RecentSearchDao
import app.entity2.TagResourceRelationshipDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import io.reactivex.Flowable
import io.reactivex.Observable

class SearchLocalDataSource(
    private val recentSearchDao: RecentSearchDao,
    private val tagResourceRelDao: TagResourceRelationshipDao,
    private val torraNixTagSeriesDao: TorraNixTagSeriesDetailDao,
    private val entityParentDao: EntityParentDao,
    private val entityDataSource: EntityDataSource,
    private val contentLocalDataSource: WelbeTraApi,
) : SearchDataSource {

    override fun getRecentSearches(limit: Int): Flowable<List<RecentSearch>> {
        return recentSearchDao.getRecentSearches(limit)
    }

    override fun insertRecentSearch(query: String, timestamp: Long) {
        recentSearchDao.saveRecentSearch(RecentSearch(query, timestamp))
    }

    /**
     * Returns a success holding an empty SearchResponse with both counts zero and the flag false,
     * whatever the request; searchPrograms and searchFiles below do the same.
     */
    override suspend fun searchModules(
        request: SearchRequest,
        model: SearchModel
    ): ApiResponse {
        return ApiResponse.Success(SearchResponse(emptyList(),0,0, false))
    }

    override suspend fun searchPrograms(
        request: SearchRequest,
        model: SearchModel
    ): ApiResponse {
        return ApiResponse.Success(SearchResponse(emptyList(),0,0, false))
    }

    override suspend fun searchFiles(
        request: SearchRequest,
        model: SearchModel
    ): ApiResponse {
        return ApiResponse.Success(SearchResponse(emptyList(),0,0,  false))
    }

    override suspend fun searchAssetsUnsupported(
        request: AssetSearch.Request,
        model: SearchModel
    ): ApiResponse {
        TODO("Not yet implemented")
    }

    override suspend fun searchResultsFlowUnsupported(
        request: SearchRequest,
        model: SearchModel
    ): Flow<ApiResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun searchTopResults(
        request: SearchRequest,
        model: SearchModel
    ): Flow<ApiResponse> {
        // Both helper calls suspend and finish their model query here, before combine, so their
        // flows carry one fixed snapshot.
        val programsFlow = getProgramSearchVOFlow(request.searchQuery, model)
        // Only the module and file searches get the escaped query; programs and assets receive the
        // raw text.
        val modulesFlow = entityDataSource.searchModules(escapeSearchQuery(request.searchQuery), request.tags)
        val filesFlow = contentLocalDataSource.searchFiles(escapeSearchQuery(request.searchQuery), request.tags)
        val assetsFlow = getAssetSearchVOFlow(
            request.searchQuery,
            request.hubIds,
            request.assetCategoryAttribute,
            model
        )

        // combine emits nothing until all four flows have emitted once, then recomputes on each
        // later emission; since programs and assets emit only once, further results come only from
        // module or file updates.
        return combine(
            programsFlow,
            modulesFlow,
            filesFlow,
            assetsFlow
        ) { programs, modules, files, assets ->
            val result =  TopResultsVo(
                    searchString = request.searchQuery,
                    tags = request.tags,
                    assetsHubIds = request.hubIds,
                    assetsCategory = request.assetCategoryAttribute,
                    programs = programs,
                    programCount = programs.size,
                    modules = modules,
                    modulesCount = modules.size,
                    files = files,
                    fileCount = files.size,
                    assets = assets,
                    assetsCount = assets.size,
                    totalCount = programs.size + modules.size + files.size + assets.size,
                    searchForced = true
                )
            ApiResponse.Success(data = result)
        }
    }

    // Prefixes every character that is not a letter, digit or whitespace with '/'
    private fun escapeSearchQuery(query: String): String {
        // Works character by character, so "c++ 2" becomes "c/+/+ 2" and an empty query stays
        // empty.
        return query.map {
            val identChar = it.isLetterOrDigit() || it.isWhitespace()
            if (identChar) it.toString() else "/$it"
        }.joinToString(separator = "")
    }

    private suspend fun getProgramSearchVOFlow(
        query: String,
        model: SearchModel
    ): Flow<List<ProgramsSearchVO>> {
        // Requests a single page starting at offset 0; no later call fetches further pages.
        val result = model.programs(query, PageInfo(from = 0, size = 100000))
        return flowOf(
            if (result.hasData) {
                Result.success(
                    (result.value as ProgramSearch.ProgramSearchResult).programs.toProgramsSearchVOList()
                )
            } else {
                Result(result.value)
            }.orNull ?: emptyList()
        )
    }

    private suspend fun getAssetSearchVOFlow(
        query: String,
        hubIds: List<String>,
        assetCategories: List<AssetSearch.Category>,
        model: SearchModel
    ): Flow<List<AssetSearchVO>> {
        // Narrows the search by both the hub ids and the asset categories, passing each list on as
        // given.
        val request = AssetSearch.Request(
            query,
            PageInfo(from = 0, size = 100000),
            filters = listOf(
                AssetSearch.Filter.Hub(hubIds),
                AssetSearch.Filter.Attributes(assetCategories)
            )
        )
        // fetchFromServer is passed as false; the result is unpacked below in the same way as the
        // program search.
        val result = model.assets(request, fetchFromServer = false)

        return flowOf(
            if (result.hasData) {
                Result.success(
                    (result.value as AssetSearch.Response).assets.toAssetSearchItemList()
                )
            } else {
                Result(result.value)
            }.orNull ?: emptyList()
        )
    }

    override fun getFeaturedTagSeries(tagId: String, forced: Boolean): Observable<List<String>> {
        // Drops null entries from every emitted id list, so subscribers see only non-null ids.
        return torraNixTagSeriesDao.getSeriesDetailIds(tagId)!!.map { ids -> ids.filterNotNull() }
    }

    override fun searchSeriesIdsByTag(tagId: String, forced: Boolean): Observable<List<String>> {
        // switchMap subscribes to parent ids for each value from observeTagIds and disposes the
        // previous parent subscription, so only the latest tag ids drive the output.
        return tagResourceRelDao.observeTagIds(tagId).switchMap {
            entityParentDao.getParentIds(it)
        }
    }
}
