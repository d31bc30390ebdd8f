/*
 * Adapts a nullable in-progress count stream into success results, replacing a null count with
 * zero before passing it downstream.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.FlowCollector

internal class InProgressSessionsCountCollector(
    private val downstream: FlowCollector<Result<Long>>,
) : FlowCollector<Long?> {
    override suspend fun emit(value: Long?) {
        downstream.emit(Result.success(value ?: 0L))
    }

}
