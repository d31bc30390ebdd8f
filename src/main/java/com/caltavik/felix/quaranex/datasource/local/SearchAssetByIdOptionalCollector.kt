package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.quaranex.SearchAssets
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector

// Runs each emitted query and passes on its single row, or null when there is none.
public class SearchAssetByIdOptionalCollector<T>(
    private val collector: FlowCollector<SearchAssets?>,
    private val actionId: ActionId
) : FlowCollector<Query<SearchAssets>> {
    /**
     * emit suspends until downstream finishes with this row, so the query flow cannot deliver its
     * next query before then.
     */
    public override suspend fun emit(value: Query<SearchAssets>) {
        collector.emit(value.executeAsOneOrNull(actionId))
    }
}
