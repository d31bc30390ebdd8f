/*
 * Forwards each upstream count downstream as a successful Result<Long>.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.FlowCollector

internal class CoachingSessionsCountMapCollector<T>(
    private val collector: FlowCollector<Result<Long>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null count becomes 0, so null emits success(0) while 5 emits success(5).
        val count: Long = value as Long? ?: 0
        collector.emit(Result.success(count))
    }
}
