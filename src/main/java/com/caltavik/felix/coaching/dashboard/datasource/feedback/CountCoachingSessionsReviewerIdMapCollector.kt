/*
 * Forwards each upstream count as a successful Result<Long> to the wrapped collector.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.FlowCollector

internal class CountCoachingSessionsReviewerIdMapCollector<T>(
    private val collector: FlowCollector<Result<Long>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null is read as 0, so null emits success(0) and 7 emits success(7).
        val count: Long = value as Long? ?: 0
        collector.emit(Result.success(count))
    }
}
