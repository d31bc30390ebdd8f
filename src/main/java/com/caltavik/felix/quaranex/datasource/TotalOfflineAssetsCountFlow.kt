/*
 * Presents a Long flow as a flow of success Results by collecting upstream through
 * TotalOfflineAssetsCountCollector, one Result per upstream value; upstream errors are not caught.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.beans.data.Result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TotalOfflineAssetsCountFlow (
    private val upstream: Flow<Long>
) : Flow<Result<Long>> {
    override suspend fun collect(collector: FlowCollector<Result<Long>>) {
        upstream.collect(
            TotalOfflineAssetsCountCollector(collector)
        )
    }
}
