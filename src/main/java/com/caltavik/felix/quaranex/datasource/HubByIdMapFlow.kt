/*
 * Turns a flow of optional database hub rows into a flow of optional domain hubs by wrapping each
 * downstream collector in a converting collector.
 */
package com.caltavik.felix.quaranex.datasource

import arrow.core.Option
import com.caltavik.felix.quaranex.beans.hubs.InsideHub
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HubByIdMapFlow(
    private val upstream: Flow<Option<QuaraNexDBO>>
) : Flow<Option<InsideHub.Hub>> {

    override suspend fun collect(collector: FlowCollector<Option<InsideHub.Hub>>) {
        upstream.collect(HubByIdMapFlowCollector(collector))
    }

}
