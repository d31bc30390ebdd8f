/*
 * Cold flow exposing a nullable asset per query emission, delegating row extraction to
 * AssetOneOrNullEmitter.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.quaranex.AssetDBO
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AssetOneOrNullFlow(
    private val source: Flow<Query<AssetDBO>>,
    private val actionId: ActionId,
) : Flow<AssetDBO?> {
    /**
     * Each collect call re-collects source with a fresh emitter for that collector.
     */
    override suspend fun collect(collector: FlowCollector<AssetDBO?>) {
        source.collect(
            AssetOneOrNullEmitter(collector, actionId),
        )
    }
}
