/*
 * Executes each query it receives as a list and forwards the rows to the wrapped collector.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.quaranex.QuaraNexDBO
import com.caltavik.felix.executeAsList
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector

class AssetHubsListEmitter<T>(
    private val collector: FlowCollector<List<QuaraNexDBO>>,
    private val actionId: ActionId,
) : FlowCollector<T> {
    /**
     * The value must be a Query<QuaraNexDBO>; the cast is unchecked.
     */
    override suspend fun emit(value: T) {
        // An empty result is forwarded as an empty list, so downstream also sees updates where no
        // rows remain.
        collector.emit(
            (value as Query<QuaraNexDBO>).executeAsList(actionId),
        )
    }
}
