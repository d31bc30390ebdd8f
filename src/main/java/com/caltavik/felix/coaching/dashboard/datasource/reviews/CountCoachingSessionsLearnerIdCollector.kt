/*
 * Wraps each nullable learner count from an upstream flow as a successful Result<Long>; for
 * example, null becomes success(0) and 3 becomes success(3).
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.FlowCollector

class CountCoachingSessionsLearnerIdCollector<T>(
    private val collector: FlowCollector<Result<Long>>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // a missing count is reported as zero
        val data = (value as Long?) ?: 0L
        collector.emit(Result.success(data))
    }
}
