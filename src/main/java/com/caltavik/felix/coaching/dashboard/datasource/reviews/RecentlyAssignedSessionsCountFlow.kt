/*
 * Exposes a nullable count flow as a flow of Result<Long>. Each collect call subscribes the source
 * through a fresh RecentlyAssignedSessionsCountCollector, so emitted results never hold null.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecentlyAssignedSessionsCountFlow(
    private val source: Flow<Long?>
) : Flow<Result<Long>> {

    override suspend fun collect(collector: FlowCollector<Result<Long>>) =
        source.collect(RecentlyAssignedSessionsCountCollector(downstream = collector))
}
