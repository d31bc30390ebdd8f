/*
 * Cold flow turning a flow of hub queries into a flow of row lists through AssetHubsListEmitter.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.quaranex.QuaraNexDBO
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AssetHubsListFlow(
    private val source: Flow<Query<QuaraNexDBO>>,
    private val actionId: ActionId,
) : Flow<List<QuaraNexDBO>> {
    /**
     * Each collection re-collects source, so the queries run once per subscriber.
     */
    override suspend fun collect(collector: FlowCollector<List<QuaraNexDBO>>) {
        source.collect(
            AssetHubsListEmitter(collector, actionId),
        )
    }
}
