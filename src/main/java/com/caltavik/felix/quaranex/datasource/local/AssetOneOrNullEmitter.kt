/*
 * Runs each received asset query for a single row and passes the row, or null, downstream.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.quaranex.AssetDBO
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector

class AssetOneOrNullEmitter<T>(
    private val collector: FlowCollector<AssetDBO?>,
    private val actionId: ActionId,
) : FlowCollector<T> {
    /**
     * Emits null rather than skipping, so collectors can tell that the asset no longer matches.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            (value as Query<AssetDBO>).executeAsOneOrNull(actionId),
        )
    }
}
