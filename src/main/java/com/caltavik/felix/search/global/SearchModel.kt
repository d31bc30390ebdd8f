/*
 * Routes search calls for programs, modules, files and assets to three underlying models and
 * returns each outcome as a Result. Suggestions and top results share one path that starts all
 * four searches before awaiting any of them, then merges their results into one
 * GlobalSearch.TopSearches. Suggestions pass a default TopSearchesRequest and PageInfo.from(2, 0),
 * while top results pass the caller's filters and PageInfo.from(4, 0).
 */
package com.caltavik.felix.search.global

import arrow.core.continuations.either
import com.caltavik.felix.BaseModel
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.model.AssetModel
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.data.toResult
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.content.ContentModel
import com.caltavik.felix.readiness.beans.program.ProgramSearch
import com.caltavik.felix.readiness.models.ProgramModel
import com.caltavik.felix.utils.isConnectedToInternet
import kotlinx.coroutines.async

class SearchModel : BaseModel() {
	private val programModel = ProgramModel()

	private val assetModel = AssetModel()

	private val contentModel = ContentModel()

	suspend fun assets(
		request: AssetSearch.Request,
		withCaching: Boolean = true,
		fetchFromServer: Boolean = isConnectedToInternet()
	): Result<AssetSearch.Response> = assetModel.searchAsset(request, withCaching, fetchFromServer)

	suspend fun entities(
		searchQuery: String,
		pageInfo: PageInfo,
		tagIds: List<String> = emptyList(),
	) = contentModel.searchModules(pageInfo, searchQuery, tagIds).toResult()

	suspend fun files(
		pageInfo: PageInfo,
		searchQuery: String,
		tagIds: List<String> = emptyList(),
	) = contentModel.searchFiles(pageInfo, searchQuery, tagIds).toResult()

	suspend fun programs(searchQuery: String, pageInfo: PageInfo) =
		programModel.searchProgram(ProgramSearch.Request(searchQuery, pageInfo))

	suspend fun suggestions(searchQuery: String) =
		topResultsInternal(searchQuery, PageInfo.from(2, 0))

	suspend fun topResults(
		searchQuery: String,
		request: TopSearchesRequest,
	) = topResultsInternal(searchQuery, PageInfo.from(4, 0), request, false)

	private suspend fun topResultsInternal(
		searchQuery: String,
		pageInfo: PageInfo,
		request: TopSearchesRequest = TopSearchesRequest(),
		isSearchSuggestion: Boolean = true
	) = either<FelixError, GlobalSearch.TopSearches> {
		val programsDeferred = async {
			programModel.searchProgramInternal(ProgramSearch.Request(searchQuery, pageInfo))
		}

		val entitiesDeferred = async {
			// Suggestions search modules through programModel, while top results use contentModel.
			if (isSearchSuggestion){
				programModel.searchModuleInternal(
					pageInfo,
					searchQuery,
					request.tagList
				)
			}else {
				contentModel.searchModules(pageInfo, searchQuery, request.tagList)
			}
		}
		val filesDeferred = async { contentModel.searchFiles(pageInfo, searchQuery, request.tagList) }
		val assetsDeferred = async {
			assetModel.searchAssetInternal(
				AssetSearch.Request(
					searchQuery, pageInfo,
					filters = listOf(
						AssetSearch.Filter.Hub(request.hubIds),
						AssetSearch.Filter.Attributes(request.assetAttributes)
					)
				)
			)
		}

		// The bind order decides which error is returned: files is checked first, then programs,
		// entities and assets, and the first failure ends the block.
		val files = filesDeferred.await().bind()
		val programs = programsDeferred.await().bind()
		val entities = entitiesDeferred.await().bind()
		val assets = assetsDeferred.await().bind()

		GlobalSearch.TopSearches(
			tags = request.tagList,
			assetCategoryAttribute = request.assetAttributes,
			hubIds = request.hubIds,
			seriesResult = programs,
			moduleResult = entities,
			fileResult = files,
			assetResult = assets,
			total = programs.totalPrograms +
					entities.total +
					files.total +
					assets.total,
			false,
			searchQuery = searchQuery
		)
	}.toResult()
}
