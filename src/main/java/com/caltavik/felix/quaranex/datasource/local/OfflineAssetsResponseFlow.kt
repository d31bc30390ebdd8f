/*
 * Maps each pair of mapped search rows and total match count into one paged response for the
 * request, working out the page offset and whether more rows remain.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.assets.OfflineAssets
import com.caltavik.felix.quaranex.datasource.mappers.SearchOfflineAssetsWithFiltersMapper
import com.caltavik.felix.quaranex.datasource.mappers.getOfflineAssetSearchList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Builds the paged search response; the start cursor is the offset of the current page.
 */
internal class OfflineAssetsResponseFlow(
    private val source: Flow<Pair<List<SearchOfflineAssetsWithFiltersMapper>, Long>>,
    private val request: AssetSearch.Request
) : Flow<OfflineAssets.Response> {
    /**
     * A null or empty start cursor means offset 0; any other value must parse as an Int, or toInt
     * throws.
     */
    override suspend fun collect(collector: FlowCollector<OfflineAssets.Response>) = source
        .collect { (list, count) ->
            val cursor = request.pageInfo.startCursor.orEmpty().let { if (it.isEmpty()) 0 else it.toInt() }
            // The more flag compares the page end with the total: cursor 20 with 10 rows of 45
            // gives 30, so it is true; cursor 40 with 5 rows gives 45, so it is false.
            collector
                .emit(
                    OfflineAssets.Response(
                        list.getOfflineAssetSearchList(),
                        list.size,
                        count.toInt(),
                        (cursor + list.size) != count.toInt(),
                        cursor
                    )
                )
        }
}
