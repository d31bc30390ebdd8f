/*
 * Adapts a nullable Long flow into a Flow<Result<Long>>, so each collection subscribes upstream
 * and sends every value through UpcomingSessionsCountCollector, which maps null to zero.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UpcomingSessionsCountFlow(
    private val upstream: Flow<Long?>
) : Flow<Result<Long>> {
    override suspend fun collect(collector: FlowCollector<Result<Long>>) {
        upstream.collect(
            UpcomingSessionsCountCollector(
                collector
            )
        )
    }
}
