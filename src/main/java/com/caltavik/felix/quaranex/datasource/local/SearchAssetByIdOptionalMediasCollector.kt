package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.media.MediasByParent
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector

// Runs each emitted query and passes on its single row, or null when there is none.
public class SearchAssetByIdOptionalMediasCollector<T>(
    private val collector: FlowCollector<MediasByParent?>,
    private val actionId: ActionId
) : FlowCollector<Query<MediasByParent>> {
    /**
     * The same actionId, fixed at construction, is passed on every run of the query, so all rows
     * from one flow share it.
     */
    public override suspend fun emit(value: Query<MediasByParent>) {
        collector.emit(value.executeAsOneOrNull(actionId))
    }
}
