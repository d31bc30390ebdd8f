/*
 * Converts each optional database hub row into an optional domain hub with toInsideHub, then
 * forwards it to the wrapped collector.
 */
package com.caltavik.felix.quaranex.datasource

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.caltavik.felix.quaranex.beans.hubs.InsideHub
import com.caltavik.felix.quaranex.datasource.mappers.toInsideHub
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import kotlinx.coroutines.flow.FlowCollector

class HubByIdMapFlowCollector(
    private val downstream: FlowCollector<Option<InsideHub.Hub>>
) : FlowCollector<Option<QuaraNexDBO>> {

    override suspend fun emit(value: Option<QuaraNexDBO>) {
        downstream.emit(
            when(value) {
                is None -> None
                is Some -> Some(value.value.toInsideHub())
            }
        )
    }
}
