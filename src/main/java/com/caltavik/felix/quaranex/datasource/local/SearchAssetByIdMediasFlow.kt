/*
 * Turns a flow of MediasByParent queries into a flow of their results, one nullable row per query.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.media.MediasByParent
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SearchAssetByIdMediasFlow(
    private val `query`: Flow<Query<MediasByParent>>,
    private val actionId: ActionId
) : Flow<MediasByParent?> {
    public override suspend fun collect(collector: FlowCollector<MediasByParent?>) {
        // Each query runs at emission time, with actionId, inside this collect call.
        query.collect(SearchAssetByIdMediasCollector<Any?>(collector, actionId))
    }
}
