/*
 * Wraps a Result<Long> collector: each value is cast to Number, widened to Long and forwarded as
 * success; a value that is not a Number throws ClassCastException.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.beans.data.Result

import kotlinx.coroutines.flow.FlowCollector

class TotalOfflineAssetsCountCollector<T>
    (private val downstream: FlowCollector<Result<Long>>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(
            Result.success((value as Number).toLong())
        )
    }
}
