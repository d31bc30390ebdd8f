/*
 * Collects a flow of queries, runs each one for at most one row, and forwards that row, or null
 * when nothing matches, to the wrapped collector.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector

internal class SearchAssetByIdCollector<T : Any>(
    private val unsafeFlow: FlowCollector<T?>,
    private val actionId: ActionId):
    FlowCollector<Query<T>> {
    override  suspend fun emit(value: Query<T>) {
        val data = value.executeAsOneOrNull(actionId)
        unsafeFlow.emit(data)
    }
}
