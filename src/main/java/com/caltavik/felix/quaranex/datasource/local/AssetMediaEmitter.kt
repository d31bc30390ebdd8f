/*
 * Executes each received media query for a single row and forwards it, or null when none is found.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.media.MediasByParent
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector

class AssetMediaEmitter<T>(
    private val collector: FlowCollector<MediasByParent?>,
    private val actionId: ActionId,
) : FlowCollector<T> {
    /**
     * A null result is still emitted, so downstream sees the row disappear instead of keeping
     * stale media.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            (value as Query<MediasByParent>).executeAsOneOrNull(actionId),
        )
    }
}
