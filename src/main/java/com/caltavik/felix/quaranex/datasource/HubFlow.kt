/*
 * Forwards every result from the upstream hub flow, first tagging it as cached when a local hub
 * record existed at construction and as non-cached otherwise.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.hubs.InsideHub
import com.caltavik.felix.beans.data.DataLoadSource
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HubFlow(
    private val upstream: Flow<Result<InsideHub.Hub>>,
    private val localHub: QuaraNexDBO?,
) : Flow<Result<InsideHub.Hub>> {
    override suspend fun collect(collector: FlowCollector<Result<InsideHub.Hub>>) {
        upstream.collect(object : FlowCollector<Result<InsideHub.Hub>> {
            override suspend fun emit(value: Result<InsideHub.Hub>) {
                // The tag is written onto the emitted Result itself, and the check uses the
                // localHub captured when this flow was built, not any later database state.
                value.loadSource = when(localHub !=null){
                    true -> DataLoadSource.CACHED
                    false -> DataLoadSource.NON_CACHED
                }

                collector.emit(
                    value,
                )
            }
        })
    }

}
