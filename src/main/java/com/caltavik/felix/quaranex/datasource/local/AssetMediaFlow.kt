/*
 * Cold flow mapping a flow of media queries to single nullable results by collecting source
 * through AssetMediaEmitter.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.media.MediasByParent
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AssetMediaFlow(
    private val source: Flow<Query<MediasByParent>>,
    private val actionId: ActionId,
) : Flow<MediasByParent?> {
    /**
     * Every subscriber triggers its own collection of source and its own query executions.
     */
    override suspend fun collect(collector: FlowCollector<MediasByParent?>) {
        source.collect(
            AssetMediaEmitter(collector, actionId),
        )
    }
}
