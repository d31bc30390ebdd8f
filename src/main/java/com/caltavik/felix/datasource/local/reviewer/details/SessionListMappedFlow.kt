/*
 * Adapts an upstream flow of query values into a flow of SessionMeta lists. Each collect
 * subscribes to upstream again and wraps the downstream collector in SessionListMappedCollector
 * with the same action id.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.database.reviewer.SessionMeta
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionListMappedFlow<T : Any>(
    private val upstream: Flow<T?>,
    private val actionId: ActionId
) : Flow<List<SessionMeta>> {
    override suspend fun collect(collector: FlowCollector<List<SessionMeta>>) {
        upstream.collect(SessionListMappedCollector(collector, actionId))
    }
}
