/*
 * Turns a flow of count queries into a flow of Int counts.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SearchAssetsCountFlow(
    private val `query`: Flow<Query<Long>>,
    private val actionId: ActionId
) : Flow<Int> {
    public override suspend fun collect(collector: FlowCollector<Int>) {
        // The collector narrows each Long result with toInt, so 2147483648L would arrive as
        // -2147483648.
        query.collect(SearchAssetsCountCollector<Any?>(collector, actionId))
    }
}
