package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.FlowCollector

// Wraps each upstream count in a successful Result, treating a missing count as zero.
class UpcomingSessionsCountCollector<T>(private val downstream: FlowCollector<Result<Long>>) :
    FlowCollector<T> {
    /**
     * Only Long or null values fit the cast; null becomes 0L, so downstream always receives a
     * number.
     */
    override suspend fun emit(value: T) {

        downstream.emit(
            value = Result.success(
                value= (value as Long?) ?: 0L
            )
        )
    }
}
