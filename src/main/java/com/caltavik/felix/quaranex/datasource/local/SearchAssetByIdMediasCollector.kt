package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.media.MediasByParent
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector

// Runs each emitted query and passes on its single row, or null when there is none.
public class SearchAssetByIdMediasCollector<T>(
    private val collector: FlowCollector<MediasByParent?>,
    private val actionId: ActionId
) : FlowCollector<Query<MediasByParent>> {
    /**
     * Called once per query emission; the query is executed here, on the collector's coroutine,
     * before its row goes downstream.
     */
    public override suspend fun emit(value: Query<MediasByParent>) {
        collector.emit(value.executeAsOneOrNull(actionId))
    }
}
