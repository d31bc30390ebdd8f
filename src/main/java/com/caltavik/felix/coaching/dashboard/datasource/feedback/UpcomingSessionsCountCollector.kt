/*
 * Passes each upstream count value to the wrapped collector as a successful Result<Long>, turning
 * a null count into zero before emitting.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.FlowCollector

internal class UpcomingSessionsCountCollector<T>(
    private val collector: FlowCollector<Result<Long>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.run {
            // For example, null emits Result.success(0), and 4 emits Result.success(4).
            val totalCount = value as Long? ?: 0L
            emit(
                Result.success(
                    totalCount
                )
            )
        }
    }
}
