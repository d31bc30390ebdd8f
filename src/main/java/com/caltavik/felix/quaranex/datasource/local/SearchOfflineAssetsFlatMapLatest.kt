/*
 * Completes a page of found assets with the total match count by running the count query for the
 * same search, hub ids and attribute ids, then emitting the page and that count as a single pair.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.datasource.hubIds
import com.caltavik.felix.database.Caltavik
import com.caltavik.felix.database.quaranex.SearchOfflineAssetsWithFilters
import com.caltavik.felix.executeAsOne
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Pairs the found assets with the total number of offline assets matching the search.
 */
internal suspend fun FlowCollector<Pair<List<SearchOfflineAssetsWithFilters>, Long>>.emitSearchOfflineAssetsCount(
    it: List<SearchOfflineAssetsWithFilters>,
    databaseScope: Caltavik,
    request: AssetSearch.Request,
    attributeIds: List<String>,
    actionId: ActionId
) {
    // emitAll over flowOf emits exactly one value; the count query runs before it is emitted, and
    // each id list is passed after its size as a Long.
    emitAll(
        flowOf(
            Pair(
                first = it,
                second = databaseScope.assetsQueries.offlineAssetsWithSearchCount(
                    request.search.toString(),
                    request.hubIds().size.toLong(),
                    request.hubIds(),
                    attributeIds.size.toLong(),
                    attributeIds
                ).executeAsOne(actionId)
            )
        )
    )
}
