/*
 * Presents an untyped upstream as a flow of successful Int count results. Each element must be a
 * Number, or collection fails at the cast.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchAssetsCountFlow(private val upstream: Flow<Any>) : Flow<Result<Int>> {
    override suspend fun collect(collector: FlowCollector<Result<Int>>) {
        upstream.collect(SearchAssetsCountCollector(collector))
    }
}
