/*
 * Presents an upstream of nullable Long counts as a flow of Result<Long>, handing each upstream
 * value to CoachingSessionsCountMapCollector, which converts and forwards it.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CoachingSessionsCountFlow(
    private val upstream: Flow<Long?>
) : Flow<Result<Long>> {
    override suspend fun collect(collector: FlowCollector<Result<Long>>) {
        upstream.collect(CoachingSessionsCountMapCollector(collector))
    }
}
