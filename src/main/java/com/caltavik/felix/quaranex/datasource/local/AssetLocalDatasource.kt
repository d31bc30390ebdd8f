/*
 * Reads and writes the local asset store: asset rows, their media, categories with attributes, hub
 * links and key/value preferences. It uses the process-wide database held in globalDatabase and
 * creates it on first use when that holder is empty. Most writes run inside transactionTraced
 * blocks tagged with actionId. Reads either execute once, or become a Flow via asFlow so callers
 * get a fresh result whenever the query is notified of a change. Saving an AssetResponse goes
 * through saveAssetResponse, which clears the asset's previous media, categories, attributes and
 * hub links and writes the new ones, keeping local download state when the media id is unchanged.
 * search and searchOfflineAssets run a search query and, when a term is given, add the hubs and
 * attributes matching it to each asset.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.squareup.sqldelight.runtime.coroutines.asFlow
import arrow.core.Either
import arrow.core.continuations.either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.assets.OfflineAssets
import com.caltavik.felix.quaranex.beans.assets.SaveAssetResult
import com.caltavik.felix.quaranex.beans.assets.response.AssetResponse
import com.caltavik.felix.quaranex.beans.assets.response.UpdateMediaAssetResponse
import com.caltavik.felix.quaranex.beans.category.Category
import com.caltavik.felix.quaranex.beans.category.CategoryAttribute
import com.caltavik.felix.quaranex.datasource.attributesIds
import com.caltavik.felix.quaranex.datasource.hubIds
import com.caltavik.felix.quaranex.datasource.mappers.SearchAssetsWithFiltersMapper
import com.caltavik.felix.quaranex.datasource.mappers.SearchOfflineAssetsWithFiltersMapper
import com.caltavik.felix.quaranex.datasource.mappers.getMatchingHubAttributesForAsset
import com.caltavik.felix.quaranex.datasource.mappers.toSaveAssetResultAssets
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.core.database.transactionTracedWithResult
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.touple.NTuple4
import com.caltavik.felix.database.Caltavik
import com.caltavik.felix.database.quaranex.AssetDBO
import com.caltavik.felix.database.quaranex.QuaraNexAssetDBO
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import com.caltavik.felix.database.quaranex.AttributeDBO
import com.caltavik.felix.database.quaranex.CategoryDBO
import com.caltavik.felix.database.quaranex.SearchAssets
import com.caltavik.felix.database.quaranex.SearchOfflineAssetsWithFilters
import com.caltavik.felix.database.media.MediasByParent
import com.caltavik.felix.database.user.PreferencesDBO
import com.caltavik.felix.executeAsList
import com.caltavik.felix.executeAsListFlow
import com.caltavik.felix.executeAsOne
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.toLong
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

/**
 * Holds no state apart from tag; database access goes through globalDatabase or through a Caltavik
 * passed in by the caller.
 */
class AssetLocalDatasource {
    /**
     * Used as the Logger tag and returned by getTag.
     */
    private val tag = "AssetLocalDatasource"

    /**
     * Clears the asset's previous category data before insertCategoriesAttributes writes the new
     * set. It removes attributes attached directly to the asset, attributes of every category id
     * in the response, and categories whose parent is the asset. Without it, categories the
     * response no longer carries would stay linked to the asset.
     */
    private fun deleteOldCategoryAttributes(database: Caltavik, assetResponse: AssetResponse) {
        database.categoryQueries.deleteAttributesByAssetId(assetId = assetResponse.assetDBO.id)
        database.categoryQueries.deleteAttributesByCategoryId(assetResponse.categoriesDBO.map { it.categoryId })
        database.categoryQueries.deleteCategoryByParentId(parentId = assetResponse.assetDBO.id)
    }

    /**
     * Removes the asset's hub link rows so insertAssetHubsForAsset can write the current set; the
     * id is wrapped in a list because deleteByAssetId takes a collection.
     */
    private fun deleteOlderAssetHubs(
        database: Caltavik,
        assetResponse: AssetResponse,
    ) {
        database.quaranexQueries.deleteByAssetId(
            listOf(assetResponse.assetDBO.id),
        )
    }

    /**
     * Returns the subset of the given ids that assetIdByIds finds. Any non-fatal error, including
     * one raised while opening the database, becomes Left with a Database noRecordError.
     */
    internal fun savedAssetIds(ids: List<String>, actionId: ActionId): Either<FelixError, List<String>> {
        return try {
            // Lazy set-up repeated across this class: reuse the Database stored in globalDatabase,
            // or create a driver, wrap it and store it so later calls share that instance.
            // database.database is the Caltavik query holder used for every query below.
            var database = globalDatabase.get()
            if (database == null) {
                val driver = createDriverInternal()
                database = Database(driver)
                globalDatabase.set(database)
            }
            val savedIds =
                database.database.assetsQueries.assetIdByIds(ids)
                    .executeAsList(actionId)
            savedIds.right()
        } catch (e: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables such as VirtualMachineError or coroutine
            // cancellation, so only ordinary errors are turned into Left.
            e.nonFatalOrThrow()
            noRecordError(ErrorType.Database).left()
        }
    }

    /**
     * Writes hub rows, hub–asset links and two attribute lists inside one traced transaction. The
     * tuple is destructured by position, so its elements must come in the order hubs, hub assets,
     * hub attributes, asset attributes. Both attribute lists go through the same insertAttributes
     * query.
     */
    fun saveHubAndAttributes(
        hubsAndAttributes: NTuple4<List<QuaraNexDBO>, List<QuaraNexAssetDBO>, ArrayList<AttributeDBO>, ArrayList<AttributeDBO>>,
        actionId: ActionId,
    ) {
        // Failures are swallowed; saving hubs and attributes is best effort.
        Either.catch {
            var database = globalDatabase.get()
            if (database == null) {
                val driver = createDriverInternal()
                database = Database(driver)
                globalDatabase.set(database)
            }
            with(database.database) {
                val (hubs, hubAssets, hubAttributes, assetAttributes) = hubsAndAttributes
                transactionTraced(
                    actionId,
                    "saveHubAndAttributes",
                ) {
                    // Hubs are inserted before the rows that link them to assets; all four loops
                    // run inside the transaction opened above.
                    for (hub in hubs) {
                        quaranexQueries.insert(hub)
                    }
                    for (ha in hubAssets) {
                        quaranexQueries.insertQuaraNexAssetDBO(ha)
                    }
                    for (ha in hubAttributes) {
                        categoryQueries.insertAttributes(ha)
                    }
                    for (aa in assetAttributes) {
                        categoryQueries.insertAttributes(aa)
                    }
                }
            }
        }
    }

    /**
     * Deletes the assets and their media rows together in one transaction and returns any thrown
     * error as Left instead of raising it. deleteAssetByIds, by contrast, removes only asset rows
     * and lets errors propagate.
     */
    internal fun deleteAssets(assetIds: List<String>, actionId: ActionId): Either<Throwable, Unit> {
        return Either.catch {
            var database = globalDatabase.get()
            if (database == null) {
                val driver = createDriverInternal()
                database = Database(driver)
                globalDatabase.set(database)
            }
            val queries = database.database
            queries.transactionTraced(actionId, "deleteAssetsForIds") {
                queries.assetsQueries.deleteByIds(assetIds)
                // Media rows are keyed by parent id, so the asset ids serve directly as the media
                // parent ids.
                queries.mediaQueries.deleteByParentIdBulk(assetIds)
            }
        }
    }

    /**
     * Loads the categories of one asset, then the attributes whose parent is one of those
     * categories. The two queries run one after the other without a transaction; when there are no
     * categories, the second gets an empty id list.
     */
    internal fun assetCategoriesAndAttributes(
        assetId: String,
        actionId: ActionId,
    ): Pair<List<CategoryDBO>, List<AttributeDBO>> {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        val queries = database.database
        val categories =
            queries.categoryQueries.categoriesByAssetId(assetId = listOf(assetId))
                .executeAsList(actionId)
        val attributes =
            queries.categoryQueries.attributesByCategoryIds(categories.map { it.categoryId })
                .executeAsList(actionId)
        return categories to attributes
    }

    /**
     * Flow form of assetCategoriesAndAttributes. Only the categories query is observed, and for
     * each of its emissions the attributes query runs once, synchronously, inside flatMapLatest. A
     * change to attribute rows alone therefore produces no new emission.
     */
    internal fun assetCategoriesAndAttributesFlow(
        assetId: String,
        actionId: ActionId,
    ): Flow<Pair<List<CategoryDBO>, List<AttributeDBO>>> {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        val queries = database.database
        return queries.categoryQueries.categoriesByAssetId(assetId = listOf(assetId))
            .executeAsListFlow(actionId).flatMapLatest { categories ->
                val attributes =
                    queries.categoryQueries.attributesByCategoryIds(categories.map { it.categoryId })
                        .executeAsList(actionId)
                flowOf(categories to attributes)
            }
    }

    /**
     * Builds Category objects by grouping attributes on parentId. Example: attributes with
     * parentIds c1, c1 and c2, and categories c1, c2 and c3, give c1 two attributes, c2 one, and
     * c3 an empty list through the ?: fallback.
     */
    private fun getCategoryAttributesByAssetId(
        assetId: String,
        actionId: ActionId,
    ): List<Category> {
        val (categories, attributes) = assetCategoriesAndAttributes(assetId, actionId)
        val attributeMap = attributes.groupBy { it.parentId }
        return categories.map { category ->
            Category(
                id = category.categoryId,
                name = category.name,
                attributes = attributeMap[category.categoryId]?.map {
                    CategoryAttribute(
                        id = it.attributeId, name = it.name,
                    )
                } ?: listOf(),
            )
        }
    }

    /**
     * Same mapping as getCategoryAttributesByAssetId, but read through the flow: take(1) collects
     * only the first emission and then ends the collection. If the flow completed without
     * emitting, the initial empty list would be returned.
     */
    private suspend fun getCategoryAttributesByAssetIdFlow(
        assetId: String,
        actionId: ActionId,
    ): List<Category> {
        var categories: List<Category> = mutableListOf()
        assetCategoriesAndAttributesFlow(assetId, actionId).take(1).collect { (c, a) ->
            val attributeMap = a.groupBy { it.parentId }
            categories = c.map { category ->
                Category(
                    id = category.categoryId,
                    name = category.name,
                    attributes = attributeMap[category.categoryId]?.map {
                        CategoryAttribute(
                            id = it.attributeId, name = it.name,
                        )
                    } ?: listOf(),
                )
            }
        }
        return categories
    }
    /**
     * Replaces one asset's local data from a server response: the asset row, media with its
     * supported document, categories and attributes, and hub links. The statements run on the
     * given database, and no transaction is opened here.
     */
    internal fun saveAssetResponse(
        database: Caltavik,
        assetResponse: AssetResponse,
        actionId: ActionId,) {
        // Must stay before deleteByParentIdBulk below. Read afterwards, it would return null, and
        // the download path, progress and status would be lost.
        val exisitingMedia = database.mediaQueries.mediasByParent(listOf(assetResponse.assetDBO.id)).executeAsOneOrNull(actionId)

        database.assetsQueries.insert(assetResponse.assetDBO)

        // Media rows are removed even when the response carries no media, so an asset whose media
        // was dropped ends up with none locally.
        database.mediaQueries.deleteByParentIdBulk(listOf(assetResponse.assetDBO.id))
        assetResponse.mediaAndSupportedDocument?.also { v ->
            val (media, sd) = v
            // Keep the local download state when the media itself did not change.
            if (exisitingMedia != null && exisitingMedia.id == media.id) {
                // Example: existing media m1 is downloaded with a local path, and the response
                // also has m1, so the path, progress and status are copied onto the new row. A
                // response with m2 is inserted exactly as received.
                database.mediaQueries.insertMedia(
                    media.copy(
                        downloadedUrlPath = exisitingMedia.downloadedUrlPath,
                        downloadProgress = exisitingMedia.downloadProgress,
                        downloadStatus = exisitingMedia.downloadStatus,
                    ),
                )
            } else {
                database.mediaQueries.insertMedia(media)
            }
            // The supported document is written with mediaQueries.insert, while the media itself
            // goes through insertMedia.
            database.mediaQueries.insert(sd)
        }
        // Each delete runs before its matching insert, so rows missing from the response are
        // cleared before the new ones are written.
        deleteOldCategoryAttributes(database, assetResponse)
        insertCategoriesAttributes(database, assetResponse)
        deleteOlderAssetHubs(database, assetResponse)
        insertAssetHubsForAsset(
            database,
            assetResponse,
        )
    }
    /**
     * Wraps each search row in a mapper. When searchTerm is null or empty nothing more is done.
     * Otherwise each asset gets the hubs and category attributes matching the term. That branch
     * runs three queries per asset (hubs by asset id, categories, and their attributes), so cost
     * grows with the number of results.
     */
    fun getResultWithMatchingQuaraNexAttributes(
        searchResults: List<SearchAssets>,
        searchTerm: String?,
        caltavik: Caltavik,
        actionId: ActionId,
    ): List<SearchAssetsWithFiltersMapper> {
        val assets =
            searchResults.map {
                SearchAssetsWithFiltersMapper(
                    searchItem = it,
                )
            }
        if (searchTerm.isNullOrEmpty()) {
            return assets
        }

        return assets.map { asset ->
            val matchingResult =
                getMatchingHubAttributesForAsset(
                    searchTerm,
                    caltavik.quaranexQueries.allByAssetId(asset.searchItem.id).executeAsList(actionId),
                    getCategoryAttributesByAssetId(asset.searchItem.id, actionId),
                )
            // The first element of the pair becomes the hub matches and the second the attribute
            // matches; searchString records the term they were computed for.
            asset.copy(
                quaraNexMatchingList = matchingResult.first,
                attributesMatchingList = matchingResult.second,
                searchString = searchTerm,
            )
        }
    }

    /**
     * Offline counterpart of getResultWithMatchingQuaraNexAttributes. It suspends because category
     * attributes come from the flow-based loader, which is collected once for each asset in turn
     * inside map.
     */
    internal suspend fun getOfflineResultWithMatchingQuaraNexAttributes(
        searchResults: List<SearchOfflineAssetsWithFilters>,
        searchTerm: String?,
        database: Caltavik,
        actionId: ActionId,
    ): List<SearchOfflineAssetsWithFiltersMapper> {
        val assets =
            searchResults.map {
                SearchOfflineAssetsWithFiltersMapper(
                    searchItem = it,
                )
            }
        if (searchTerm.isNullOrEmpty()) {
            return assets
        }

        return assets.map { asset ->
            val matchingResult =
                getMatchingHubAttributesForAsset(
                    searchTerm,
                    database.quaranexQueries.allByAssetId(asset.searchItem.id).executeAsList(actionId),
                    getCategoryAttributesByAssetIdFlow(asset.searchItem.id, actionId),
                )
            asset.copy(
                quaraNexMatchingList = matchingResult.first,
                attributesMatchingList = matchingResult.second,
                searchString = searchTerm,
            )
        }
    }

    /**
     * Stores the value under the key with preferencesQueries.insert inside a traced transaction;
     * the key and value are also written to the info log.
     */
    internal fun updateValueByKeyInPreference(
        key: String,
        value: String,
        actionId: ActionId,
    ){
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        val queries = database.database
        Logger.i(tag, "updated Value: $value for Key: $key")
        queries.transactionTraced(actionId, "updateValueByKeyInPreference") {
            queries.preferencesQueries.insert(PreferencesDBO(key = key, value_ = value))
        }
    }
    /**
     * Returns the stored value for the key, or defaultValue when no row exists. A row whose value_
     * is null makes the !! throw rather than fall back to the default.
     */
    internal fun getValueByKeyInPreference(
        key: String,
        defaultValue: String,
        actionId: ActionId,
    ): String {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        val queries = database.database
        return queries.preferencesQueries.getValueByKey(key = key).executeAsOneOrNull(actionId)?.let { it.value_!! }
            ?: defaultValue
    }

    /**
     * Runs one page of the asset search and counts all matches. The cursor is the numeric text of
     * startCursor: "40" gives an offset of 40, while null or empty gives 0, and non-numeric text
     * makes toLong throw. Arguments to searchAssets are positional, so their order must match the
     * query's declaration.
     */
    fun search(
        request: AssetSearch.Request,
        readTimestamp: Boolean = false,
        actionId: ActionId,
    ): Pair<Long, List<SearchAssetsWithFiltersMapper>> {
        val attributesIds = request.attributesIds()
        val after = if (!request.pageInfo.startCursor.isNullOrEmpty()) request.pageInfo.startCursor!!.toLong() else 0L
        val hubIds = request.hubIds()
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        val queries = database.database
        val assetsQueries = queries.assetsQueries
        // Filter flags are list sizes sent next to their lists: two hub ids send 2 with the list,
        // and no hubs send 0 with an empty list. A null search becomes "" with length 0, and
        // "pump" is sent with length 4.
        val searchResult =
            assetsQueries.searchAssets(
                request.search ?: "",
                (request.search?.length ?: 0).toLong(),
                hubIds.size.toLong(),
                hubIds,
                attributesIds.size.toLong(),
                attributesIds,
                readTimestamp.toLong(),
                0L,
                emptyList(),
                request.sortingFields.name,
                request.pageInfo.size.toLong(),
                after,
            ).executeAsList(actionId)
        // assetCount receives no page size or cursor, and the count is the number of rows it
        // returns. So with 57 matches and a page size of 20, the pair holds 57 and at most 20
        // results.
        val count =
            queries.assetsQueries.assetCount(
                hasHubFilter = hubIds.size.toLong(),
                quaraNexIds = hubIds,
                hasAttributeFilter = attributesIds.size.toLong(),
                attributeIds = attributesIds,
                hasOfflineFilter = 0L,
                hasAssetIdFilter = 0L,
                assetIds = emptyList(),
                search = request.search,
            ).executeAsList(actionId).size.toLong()
        return Pair(count, getResultWithMatchingQuaraNexAttributes(searchResult, request.search, queries, actionId))
    }

    /**
     * Observes the offline search. Each time the search query is notified, it re-runs, then
     * switches to a live count query. Every result and count pair is enriched with hub and
     * attribute matches and handed, with the request, to OfflineAssetsResponseFlow.
     */
    internal fun searchOfflineAssets(
        request: AssetSearch.Request,
        actionId: ActionId,
    ) : Flow<OfflineAssets.Response>{
        // The Triple is read by position: attribute ids, cursor offset, then the normalised search
        // term.
        val params = getUpdatedOfflineRequestParams(request)
        val attributesIds = params.first
        val after = params.second
        val searchTerm = params.third

        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        val queries = database.database
        val assetsQueries = queries.assetsQueries
        // A null term becomes the text "null" through toString, and that text is what the search
        // query receives.
        val searchString = searchTerm.toString()
        val hubIds = request.hubIds()
        return assetsQueries.searchOfflineAssetsWithFilters(
            searchString,
            request.hubIds().size.toLong(),
            hubIds,
            attributesIds.size.toLong(),
            attributesIds,
            request.pageInfo.size.toLong(),
            after,
        ).asFlow()
            .map { it.executeAsList(actionId) }
            .flatMapLatest { searchResult ->
                val requestHubIds = request.hubIds()
                queries.assetsQueries.offlineAssetsWithSearchCount(
                    request.search.toString(),
                    requestHubIds.size.toLong(),
                    requestHubIds,
                    attributesIds.size.toLong(),
                    attributesIds,
                ).asFlow().map { searchResult to it.executeAsOne(actionId) }
            }
            .map { (searchResult, count) ->
                getOfflineResultWithMatchingQuaraNexAttributes(searchResult, request.search, queries, actionId) to count
            }
            .let { OfflineAssetsResponseFlow(it, request) }
    }
    /**
     * Fetches assets by id through searchAssets, setting the flag before the id list to 1 where
     * search() passes 0. The page size is the number of ids and the offset 0, so all requested ids
     * fit in one page; for three ids, the limit is 3.
     */
    fun assetsByIds(assetIds: List<String>, actionId: ActionId): List<SearchAssets> {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        val queries = database.database
        return queries.assetsQueries.searchAssets(
            "",
            0L,
            0L,
            emptyList(),
            0L,
            emptyList(),
            0L,
            1L,
            assetIds,
            "RecentlyModified",
            assetIds.size.toLong(),
            0L,
        ).executeAsList(actionId)
    }

    internal fun assetsIds(assetsIds: List<String>, actionId: ActionId): List<String> {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        return database.database.assetsQueries.assetsIds(assetsIds).executeAsList(actionId)
    }

    /**
     * Gathers attribute ids, cursor offset and search term for the offline queries. The term is
     * normalised: "valve" stays "valve", while "" and null both become null, because
     * null?.isNotEmpty() is null and falls to the else branch.
     */
    internal fun getUpdatedOfflineRequestParams(request: AssetSearch.Request): Triple<List<String>,Long, String?> {
        val attributesIds = request.attributesIds()
        val after = if (!request.pageInfo.startCursor.isNullOrEmpty()) request.pageInfo.startCursor!!.toLong() else 0L
        val searchTerm =
            when (request.search?.isNotEmpty()) {
                true -> request.search
                else -> null
            }
        return Triple(attributesIds,after,searchTerm)
    }

    internal fun hubs(actionId: ActionId): List<QuaraNexDBO> {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        return database.database.quaranexQueries.all().executeAsList(actionId)
    }

    /**
     * run lets the lazy set-up and the query share one expression body; the return type is
     * whatever attributes().executeAsList yields.
     */
    internal fun attributes(actionId: ActionId) = run {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        database.database.categoryQueries.attributes().executeAsList(actionId)
    }

    /**
     * Returns SaveAssetResult entries for assets on the requested page that still need a download.
     * The page is cut by searchAssets before filtering, so a page size of 20 can yield fewer
     * entries.
     */
    fun fetchFailedAssetsToDownload(
        request: AssetSearch.Request,
        actionId: ActionId,
    ): List<SaveAssetResult> {
        val attributesIds = request.attributesIds()
        val after = if (!request.pageInfo.startCursor.isNullOrEmpty()) request.pageInfo.startCursor!!.toLong() else 0L
        val hubIds = request.hubIds()
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        val assetsQueries = database.database.assetsQueries
        // Because && binds tighter than ||, EMBED media is always excluded. Other assets pass when
        // their status is null, CANCELLED, or neither downloaded nor in progress.
        val searchResult =
            assetsQueries.searchAssets(
                request.search ?: "",
                (request.search?.length ?: 0).toLong(),
                hubIds.size.toLong(),
                hubIds,
                attributesIds.size.toLong(),
                attributesIds,
                0L,
                0L,
                emptyList(),
                request.sortingFields.name,
                request.pageInfo.size.toLong(),
                after,
            ).executeAsList(actionId).filter {
                // Downloadable assets that are not downloaded, cancelled, or neither downloaded nor in progress
                it.mediaType != MediaType.EMBED && (it.downloadStatus == null || it.downloadStatus == MediaDownloadStatus.CANCELLED || it.downloadStatus?.isDownloaded() == false && it.downloadStatus?.inProgress() == false)
            }

        return searchResult.map { it.toSaveAssetResultAssets() }
    }

    /**
     * Runs FetchHubAssetsTransaction inside transactionTracedWithResult, passing the transaction
     * scope as its argument, and returns the list it produces.
     */
    internal fun fetchHubAssetsFromLocalDatabase(
        hubId: String,
        actionId: ActionId,
    ): List<SaveAssetResult> {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        val queries = database.database
        return queries.transactionTracedWithResult(actionId, "fetchHubAssetsFromLocalDatabase") {
            FetchHubAssetsTransaction(queries, hubId, actionId).invoke(this)
        }
    }

    /**
     * Saves the responses in list order through saveAsset. Nothing in the block shifts to a Left,
     * so a normal finish yields Right(Unit), and an exception from saveAsset leaves this call
     * rather than becoming Left.
     */
    suspend fun saveAssets(
        assets: List<AssetResponse>,
        actionId: ActionId,
    ): Either<Exception, Unit> =
        either {
            assets.forEach {
                saveAsset(it, actionId)
            }
        }

    /**
     * Inserts only the asset row, without media, categories or hubs, unlike the AssetResponse
     * overload. coroutineScope here only suspends until the synchronous body has finished.
     */
    suspend fun saveAsset(
        asset: AssetDBO,
        actionId: ActionId,
    ) {
        coroutineScope {
            var database = globalDatabase.get()
            if (database == null) {
                val driver = createDriverInternal()
                database = Database(driver)
                globalDatabase.set(database)
            }
            val queries = database.database
            queries.transactionTraced(actionId, "saveAsset") {
                queries.assetsQueries.insert(asset)
            }
        }
    }

    /**
     * Saves each response in its own call, in order, with no transaction spanning the whole list.
     */
    suspend fun saveAsset(
        assets: List<AssetResponse>,
        actionId: ActionId,
    ) {
        for (asset in assets) {
            saveAsset(asset, actionId)
        }
    }

    /**
     * Hands the response to saveAssetResponse; no transaction is opened here or in that method.
     */
    suspend fun saveAsset(
        asset: AssetResponse,
        actionId: ActionId,
    ) {
        coroutineScope {
            var database = globalDatabase.get()
            if (database == null) {
                val driver = createDriverInternal()
                database = Database(driver)
                globalDatabase.set(database)
            }
            saveAssetResponse(database.database, asset, actionId)
        }
    }

    /**
     * Inserts category attributes and asset attributes through the same insertAttributes query,
     * then the category rows.
     */
    private fun insertCategoriesAttributes(
        database: Caltavik,
        assetResponse: AssetResponse,
    ) {
        assetResponse.categoryAttributesDBO.forEach { attributeDbo ->
            database.categoryQueries.insertAttributes(attributeDbo)
        }

        assetResponse.assetAttributesDBO.forEach { attributeDbo ->
            database.categoryQueries.insertAttributes(attributeDbo)
        }

        assetResponse.categoriesDBO.forEach { categoryDBO ->
            database.categoryQueries.insertCategory(categoryDBO)
        }
    }

    /**
     * Inserts the asset's hub rows before the hub–asset link rows, the same order
     * saveHubAndAttributes uses.
     */
    private fun insertAssetHubsForAsset(
        database: Caltavik,
        assetResponse: AssetResponse,
    ) {
        assetResponse.assetHubsDBO.forEach { hubDBO ->
            database.quaranexQueries.insert(hubDBO)
        }

        assetResponse.quaraNexAssetsDBO.forEach { quaraNexAssetDBO ->
            database.quaranexQueries.insertQuaraNexAssetDBO(quaraNexAssetDBO)
        }
    }

    /**
     * Overwrites the three counters of one asset in a traced transaction; updateStats receives
     * downloads, views and bookmarks, then the id, in that order.
     */
    internal suspend fun updateAssetStats(
        downloadsCount: Long,
        viewsCount: Long,
        bookmarkedCount: Long,
        assetId: String,actionId: ActionId,
    ) {
        coroutineScope {
            var database = globalDatabase.get()
            if (database == null) {
                val driver = createDriverInternal()
                database = Database(driver)
                globalDatabase.set(database)
            }
            val queries = database.database
            queries.transactionTraced(actionId, "updateAssetStats") {
                queries.assetsQueries.updateStats(downloadsCount, viewsCount, bookmarkedCount, assetId)
            }
        }
    }
    internal fun byIds(
        ids: List<String>,
        actionId: ActionId
    ): List<AssetDBO> {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        return database.database.assetsQueries.byIds(ids).executeAsList(actionId)
    }
    fun getTag() = tag
    /**
     * Emits the asset row, or null when none exists, and again each time the byId query is
     * notified of a change.
     */
    fun asset(
        assetId: String,
        actionId: ActionId,
    ): Flow<AssetDBO?> {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        return database.database
            .assetsQueries
            .byId(assetId)
            .asFlow()
            .map { it.executeAsOneOrNull(actionId) }
    }

    /**
     * Attributes are deleted before categories, both with the same sync-time cutoff and inside one
     * transaction.
     */
    internal suspend fun deleteCategoriesAndAttributeBeforeSyncTime(
        date: Long,
        actionId: ActionId,
    ) {
        coroutineScope {
            var database = globalDatabase.get()
            if (database == null) {
                val driver = createDriverInternal()
                database = Database(driver)
                globalDatabase.set(database)
            }
            val queries = database.database
            queries.transactionTraced(actionId, "deleteCategoriesAndAttributeBeforeSyncTime") {
                queries.categoryQueries.deleteAttributesBeforeSyncTime(date)
                queries.categoryQueries.deleteCategoriesBeforeSyncTime(date)
            }
        }
    }
    /**
     * Hub rows and hub–asset link rows older than the cutoff are removed together in one
     * transaction.
     */
    internal suspend fun deleteAssetHubsBeforeSyncTime(
        date: Long,
        actionId: ActionId,
    ) {
        coroutineScope {
            var database = globalDatabase.get()
            if (database == null) {
                val driver = createDriverInternal()
                database = Database(driver)
                globalDatabase.set(database)
            }
            val queries = database.database
            queries.transactionTraced(actionId, "deleteAssetHubsBeforeSyncTime") {
                queries.quaranexQueries.deleteAssetHubsBeforeSyncTime(date)
                queries.quaranexQueries.deleteQuaraNexAssetBeforeSyncTime(date)
            }
        }
    }
    internal suspend fun deleteAssetsBeforeSyncTime(date: Long,
                                           actionId: ActionId,
    ) {
        coroutineScope {
            var database = globalDatabase.get()
            if (database == null) {
                val driver = createDriverInternal()
                database = Database(driver)
                globalDatabase.set(database)
            }
            val queries = database.database
            queries.transactionTraced(actionId, "deleteAssetsBeforeSyncTime") {
                // The ids of the expiring assets are read first and their media deleted, then the
                // asset rows. In the other order the id query would find nothing and the media
                // rows would remain. This id read uses the executeAsList overload without
                // actionId.
                queries.mediaQueries.deleteByParentIdBulk(queries.assetsQueries.assetIdsBeforeSyncTime(date).executeAsList())
                queries.assetsQueries.deleteAssetsBeforeSyncTime(date)
            }
        }
    }

    internal suspend fun updateAssetMediaForAssets(
        list: List<UpdateMediaAssetResponse>,
        actionId: ActionId,
    ) {
        coroutineScope {
            // A failure is caught here and discarded, so the error does not reach the caller.
            Either.catch {
                // The package-level function is named in full because an unqualified call would
                // resolve to this member, which has the same name and parameters, and would call
                // itself.
                com.caltavik.felix.quaranex.datasource.local.updateAssetMediaForAssets(list, actionId)
            }
        }
    }

    internal suspend fun updateBookmarkState(
        assetId: String,
        flag: Boolean,
        isDirty: Boolean,
        actionId: ActionId,
    ) {
        coroutineScope {
            var database = globalDatabase.get()
            if (database == null) {
                val driver = createDriverInternal()
                database = Database(driver)
                globalDatabase.set(database)
            }
            val queries = database.database
            // flag is stored as the bookmarked flag, and isDirty sets or clears the bookmark bit of
            // updateState.
            queries.transactionTraced(actionId, "updateBookmarkState") {
                queries.assetsQueries.updateBookmarkState(
                    flag,
                    isDirty,
                    assetId,
                )
            }
        }
    }

    /**
     * Writes the user's rating, the rating total and count, and the dirty flag for one asset in a
     * single statement.
     */
    internal suspend fun saveRating(
        assetId: String,
        rating: Int,
        totalRating: Double,
        ratingCount: Long,
        isDirty: Boolean,
        actionId: ActionId,
    ) {
        coroutineScope {
            var database = globalDatabase.get()
            if (database == null) {
                val driver = createDriverInternal()
                database = Database(driver)
                globalDatabase.set(database)
            }
            val queries = database.database
            queries.transactionTraced(actionId, "saveRating") {
                queries.assetsQueries.setRating(
                    rating,
                    totalRating,
                    ratingCount,
                    isDirty,
                    assetId,
                )
            }
        }
    }

    /**
     * Single-asset form: the id is wrapped in a list for the same setUnsetUpdateFlag query, and
     * bitIndex is widened to Long.
     */
    internal suspend fun setUnsetUpdateFlag(
        assetId: String,
        bitIndex: Int,
        isSet: Boolean,
        actionId: ActionId,
    ) {
        coroutineScope {
            var database = globalDatabase.get()
            if (database == null) {
                val driver = createDriverInternal()
                database = Database(driver)
                globalDatabase.set(database)
            }
            val queries = database.database
            queries.transactionTraced(actionId, "setUnsetUpdateFlag") {
                queries.assetsQueries.setUnsetUpdateFlag(
                    isSet,
                    bitIndex.toLong(),
                    listOf(assetId),
                )
            }
        }
    }
    /**
     * List form: every id goes to one setUnsetUpdateFlag statement inside one transaction.
     */
    internal suspend fun setUnsetUpdateFlag(
        assetIds: List<String>,
        bitIndex: Int,
        isSet: Boolean,
        actionId: ActionId,
    ) {
        coroutineScope {
            var database = globalDatabase.get()
            if (database == null) {
                val driver = createDriverInternal()
                database = Database(driver)
                globalDatabase.set(database)
            }
            val queries = database.database
            queries.transactionTraced(actionId, "setUnsetUpdateFlag") {
                queries.assetsQueries.setUnsetUpdateFlag(
                    isSet,
                    bitIndex.toLong(),
                    assetIds,
                )
            }
        }
    }

    /**
     * updateFlag and updateState are passed as Long values, in that order, before the asset id.
     */
    internal suspend fun setUpdateStateFlagOfAsset(
        assetId: String,
        updateFlag: Int,
        updateState: Int,
        actionId: ActionId,
    ) {
        coroutineScope {
            var database = globalDatabase.get()
            if (database == null) {
                val driver = createDriverInternal()
                database = Database(driver)
                globalDatabase.set(database)
            }
            val queries = database.database
            queries.transactionTraced(actionId, "setUpdateStateFlagOfAsset") {
                queries.assetsQueries.setUpdateFlag(
                    updateFlag.toLong(),
                    updateState.toLong(),
                    assetId,
                )
            }
        }
    }

    /**
     * Emits the asset's search row together with its media. filterNotNull holds back output until
     * the asset row exists. combine emits only after both flows have produced a value, then again
     * on every later change of either. The media side uses executeAsOne, where the optional
     * variant uses executeAsOneOrNull.
     */
    internal fun getSearchAssetById(
        assetId: String,
        actionId: ActionId,
    ): Flow<Pair<SearchAssets, MediasByParent>> {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        val queries = database.database
        val assetsQueries = queries.assetsQueries
        val flowAsset = assetsQueries
            .searchAssets(
                "",
                0L,
                0L,
                emptyList(),
                0L,
                emptyList(),
                0L,
                1L,
                listOf(assetId),
                "RecentlyModified",
                1L,
                0L,
            )
            .asFlow()
            .map { it.executeAsOneOrNull(actionId) }
            .filterNotNull()
        // distinctUntilChanged drops a media result equal to the previous one, so notifications
        // that leave the media unchanged do not re-emit the pair.
        val flowMedia = queries.mediaQueries.mediasByParent(listOf(assetId)).asFlow()
            .map { it.executeAsOne(actionId) }
            .distinctUntilChanged()
        return flowAsset.combine(flowMedia, ::Pair)
    }

    /**
     * Emits null while either the asset row or its media is missing instead of waiting, and the
     * pair once both exist.
     */
    internal fun getSearchAssetByIdOptional(
        assetId: String,
        actionId: ActionId,
    ): Flow<Pair<SearchAssets, MediasByParent>?> {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        val queries = database.database
        val assetsQueries = queries.assetsQueries
        val flowAsset = assetsQueries
            .searchAssets(
                "",
                0L,
                0L,
                emptyList(),
                0L,
                emptyList(),
                0L,
                1L,
                listOf(assetId),
                "RecentlyModified",
                1L,
                0L,
            )
            .asFlow()
            .map { it.executeAsOneOrNull(actionId) }
        val flowMedia = queries.mediaQueries.mediasByParent(listOf(assetId)).asFlow()
            .map { it.executeAsOneOrNull(actionId) }
            .distinctUntilChanged()
        return flowAsset.combine(flowMedia) { asset, media ->
            if (asset == null || media == null) {
                null
            } else {
                asset to media
            }
        }
    }

    /**
     * Runs the offline count once, when called, and wraps the number in flowOf. The flow therefore
     * emits a single value and does not follow later changes, unlike getSearchAssetsCount. A null
     * term is sent as the text "null".
     */
    internal fun totalAssetsCount(
        request: AssetSearch.Request,
        actionId: ActionId,
    ): Flow<Long> {
        val params = getUpdatedOfflineRequestParams(request)
        val attributesIds = params.first
        val searchTerm = params.third
        val hubIds = request.hubIds()

        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        val assetsQueries = database.database.assetsQueries
        val flowAsset = assetsQueries
            .offlineAssetsWithSearchCount(
                query = searchTerm.toString(),
                hubIdsFlag = hubIds.size.toLong(),
                hubIds = hubIds,
                typesFlag = attributesIds.size.toLong(),
                typeIds = attributesIds
            )
            .executeAsOne(actionId)
        return flowOf(flowAsset)
    }
    /**
     * Live count: each notification re-runs assetCount and emits the number of rows it returns,
     * with no paging applied.
     */
    internal fun getSearchAssetsCount(
        request: AssetSearch.Request,
        actionId: ActionId,
    ): Flow<Int> {
        val attributesIds = request.attributesIds()
        val hubIds = request.hubIds()
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        val assetsQueries = database.database.assetsQueries
        val flowAsset = assetsQueries
            .assetCount(
                hasHubFilter = hubIds.size.toLong(),
                quaraNexIds = hubIds,
                hasAttributeFilter = attributesIds.size.toLong(),
                attributeIds = attributesIds,
                hasOfflineFilter = 0L,
                hasAssetIdFilter = 0L,
                assetIds = emptyList(),
                search = request.search,
            )
            .asFlow()
            .map { it.executeAsList(actionId).size }
        return flowAsset
    }

    /**
     * True when searchAssets, restricted to this one id with a page of one row, returns a row for
     * it.
     */
    fun isAssetSavedOffline(
        assetId: String,
        actionId: ActionId,): Boolean {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        return database.database.assetsQueries.searchAssets(
            "null",
            0L,
            0L,
            emptyList(),
            0L,
            emptyList(),
            0L,
            1L,
            listOf(assetId),
            "RecentlyModified",
            1L,
            0L,
        ).executeAsOneOrNull(actionId) != null
    }

    /**
     * Emits the first media row for the given parents, or null when there is none, and again after
     * each notification.
     */
    internal fun assetMedia(
        assetIds: List<String>,
        actionId: ActionId,
    ): Flow<MediasByParent?> {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        val queries = database.database.mediaQueries
        return queries
            .mediasByParent(assetIds)
            .asFlow()
            .map { it.executeAsList(actionId).firstOrNull() }
    }
    /**
     * Returns the media rows for the given parents as Right. A non-fatal error from the query
     * becomes Left with a Domain noRecordError. The database set-up sits outside the try, so
     * errors there propagate.
     */
    fun assetMedias(
        assetIds: List<String>,
        actionId: ActionId
    ): Either<FelixError, List<MediasByParent>> {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        val queries = database.database.mediaQueries
        return try {
            queries
                .mediasByParent(assetIds)
                .executeAsList(actionId).right()
        } catch (e: Throwable) {
            e.nonFatalOrThrow()
            noRecordError(ErrorType.Domain).left()
        }
    }

    /**
     * Live list of the hubs linked to one asset, re-read after each notification.
     */
    internal fun assetHubs(
        assetId: String,
        actionId: ActionId,
    ): Flow<List<QuaraNexDBO>> {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        return database
            .database
            .quaranexQueries
            .allByAssetId(assetId)
            .asFlow()
            .map { it.executeAsList(actionId) }
    }

    /**
     * Returns the asset's name, or null when there is no matching row.
     */
    fun getAssetName(assetId: String, actionId: ActionId): String? {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        return database.database.assetsQueries.getAssetName(assetId).executeAsOneOrNull(actionId)
    }

    /**
     * Removes only the asset rows, in a traced transaction; media rows keyed by these ids are not
     * touched, and errors reach the caller.
     */
    internal fun deleteAssetByIds(assetIds: List<String>, actionId: ActionId){
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        val queries = database.database
        queries.transactionTraced(actionId, "deleteAssetsByIds") {
            queries.assetsQueries.deleteByIds(assetIds)
        }
    }

    /**
     * Runs DownloadedDataCancelledStateUpdate inside a traced transaction, passing the transaction
     * scope; status is null when the caller omits it.
     */
    internal fun updateDownloadedDataForCancelledState(
        status: MediaDownloadStatus? = null,
        mediaIds: List<String>,
        actionId: ActionId,
    ) {
        var database = globalDatabase.get()
        if (database == null) {
            val driver = createDriverInternal()
            database = Database(driver)
            globalDatabase.set(database)
        }
        val queries = database.database
        queries.transactionTraced(actionId, "updateDownloadedDataForCancelledState") {
            DownloadedDataCancelledStateUpdate(queries, status, mediaIds).invoke(this)
        }
    }
}
