/*
 * Wraps a nullable count flow so that each collection subscribes upstream through
 * InProgressSessionsCountCollector, which yields Result<Long> values with null mapped to zero.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InProgressSessionsCountFlow(
    private val upstream : Flow<Long?>
) : Flow<Result<Long>>{
    override suspend fun collect(collector: FlowCollector<Result<Long>>) {
        upstream.collect(InProgressSessionsCountCollector(collector))
    }
}
