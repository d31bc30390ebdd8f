/*
 * Adapts a stream of nullable counts into Result values, turning each null count into a successful
 * zero before passing it downstream.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.FlowCollector

internal class RecentlyReviewedSessionsCountCollector(
    private val downstream: FlowCollector<Result<Long>>
) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        downstream.emit(Result.success(value ?: 0L))
    }
}
