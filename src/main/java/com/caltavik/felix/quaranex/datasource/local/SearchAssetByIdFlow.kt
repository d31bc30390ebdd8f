/*
 * Turns a flow of SearchAssets queries into a flow of nullable SearchAssets, carrying one
 * actionId.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.quaranex.SearchAssets
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SearchAssetByIdFlow(
    private val `query`: Flow<Query<SearchAssets>>,
    private val actionId: ActionId
) : Flow<SearchAssets?> {
    public override suspend fun collect(collector: FlowCollector<SearchAssets?>) {
        // Each collect builds a new SearchAssetByIdCollector around the downstream collector, and
        // every emitted query passes through it.
        query.collect(SearchAssetByIdCollector<SearchAssets>(collector, actionId))
    }
}
