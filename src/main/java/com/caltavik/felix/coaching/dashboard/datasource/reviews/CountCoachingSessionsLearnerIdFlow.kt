/*
 * Each collect subscribes to the nullable learner-count source and routes every value through a
 * new CountCoachingSessionsLearnerIdCollector, emitting Result<Long>.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CountCoachingSessionsLearnerIdFlow(
    private val source: Flow<Long?>,
) : Flow<Result<Long>> {
    override suspend fun collect(collector: FlowCollector<Result<Long>>) {
        source.collect(CountCoachingSessionsLearnerIdCollector(collector))
    }
}
