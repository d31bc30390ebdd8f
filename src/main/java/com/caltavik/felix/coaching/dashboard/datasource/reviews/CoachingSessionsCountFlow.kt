/*
 * Each collect subscribes to the nullable-count source and forwards every value through a new
 * CoachingSessionsCountCollector as a Result<Long>.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CoachingSessionsCountFlow(
    private val source: Flow<Long?>,
) : Flow<Result<Long>> {
    override suspend fun collect(collector: FlowCollector<Result<Long>>) {
        source.collect(CoachingSessionsCountCollector(collector))
    }
}
