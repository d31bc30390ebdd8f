/*
 * Passes each value from an upstream count flow to the wrapped collector as a successful
 * Result<Long>, turning a null count into zero.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.FlowCollector

internal class RecentlyAssignedSessionsCountCollector<T>(
    private val collector: FlowCollector<Result<Long>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.run {
            // For example, null emits Result.success(0), and 7 emits Result.success(7).
            val totalCount = value as Long? ?: 0L
            emit(
                Result.success(
                    totalCount
                )
            )
        }
    }
}
