/*
 * Turns each numeric upstream value into a successful Result that carries an Int count.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.FlowCollector

internal class SearchAssetsCountCollector<T>(private val downstream: FlowCollector<Result<Int>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any Number is accepted, and a Long outside the Int range is truncated by toInt.
        val count = (value as Number).toInt()
        downstream.emit(Result.success(count))
    }
}
