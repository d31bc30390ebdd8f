/*
 * Wraps each upstream count value as a successful Result<Long>, casting it to Long? and passing it
 * to the downstream collector as soon as it arrives.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.FlowCollector

internal class RecentlyAssignedSessionsCountCollector<T>(
    private val downstream: FlowCollector<Result<Long>>

) : FlowCollector<T> {
    override suspend fun emit(value: T) {

        val response = value as Long?
        // A missing count is reported as zero.
        downstream.emit(
            value = Result.success(response ?: 0L)

        )
    }


}
