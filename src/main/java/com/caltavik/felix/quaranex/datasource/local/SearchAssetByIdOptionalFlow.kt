/*
 * Maps each emitted SearchAssets query to its single row or null, giving the Flow<SearchAssets?>
 * shape that searchAssetByIdOptionalZip accepts.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.quaranex.SearchAssets
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SearchAssetByIdOptionalFlow(
    private val `query`: Flow<Query<SearchAssets>>,
    private val actionId: ActionId
) : Flow<SearchAssets?> {
    public override suspend fun collect(collector: FlowCollector<SearchAssets?>) {
        // Nothing runs until the flow is collected, and then each query executes with actionId.
        query.collect(SearchAssetByIdOptionalCollector<Any?>(collector, actionId))
    }
}
