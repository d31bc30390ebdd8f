package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.executeAsOne
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector

// Runs each emitted count query and passes on the count as an Int.
public class SearchAssetsCountCollector<T>(
    private val collector: FlowCollector<Int>,
    private val actionId: ActionId
) : FlowCollector<Query<Long>> {
    public override suspend fun emit(value: Query<Long>) {
        // toInt keeps only the low 32 bits, so a count of 2147483648 becomes -2147483648.
        collector.emit(value.executeAsOne(actionId).toInt())
    }
}
