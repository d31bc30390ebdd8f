/*
 * Sits between the count stage and the response stage, taking the pairs built by
 * emitSearchOfflineAssetsCount and producing the pairs OfflineAssetsResponseFlow reads. For each
 * pair, the raw rows go with the request's search value, the database and the action id to
 * getOfflineResultWithMatchingQuaraNexAttributes, and the returned list is emitted with the total.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.datasource.mappers.SearchOfflineAssetsWithFiltersMapper
import com.caltavik.felix.database.Caltavik
import com.caltavik.felix.database.quaranex.SearchOfflineAssetsWithFilters
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Resolves each emitted result list against the matching asset hub attributes, keeping the total count.
 */
internal class OfflineAssetsResultFlow(
    private val source: Flow<Pair<List<SearchOfflineAssetsWithFilters>, Long>>,
    private val datasource: AssetLocalDatasource,
    private val request: AssetSearch.Request,
    private val caltavik: Caltavik,
    private val actionId: ActionId
) : Flow<Pair<List<SearchOfflineAssetsWithFiltersMapper>, Long>> {
    /**
     * The total passes through unchanged, so it still counts the query's matches rather than the
     * size of the resolved list.
     */
    override suspend fun collect(collector: FlowCollector<Pair<List<SearchOfflineAssetsWithFiltersMapper>, Long>>) = source
        .collect { (list, count) ->
            collector
                .emit(
                    Pair(
                        first = datasource.getOfflineResultWithMatchingQuaraNexAttributes(
                            list,
                            request.search,
                            caltavik,
                            actionId
                        ),
                        second = count
                    )
                )
        }
}
