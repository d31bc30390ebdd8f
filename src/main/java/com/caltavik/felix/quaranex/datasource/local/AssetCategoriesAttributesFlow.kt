/*
 * Cold flow that wraps a flow of attribute queries and delivers category-and-attribute pairs by
 * collecting the source through an AssetCategoriesAttributesEmitter.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.quaranex.AttributeDBO
import com.caltavik.felix.database.quaranex.CategoryDBO
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AssetCategoriesAttributesFlow(
    private val source: Flow<Query<AttributeDBO>>,
    private val categories: List<CategoryDBO>,
    private val actionId: ActionId,
) : Flow<Pair<List<CategoryDBO>, List<AttributeDBO>>> {
    /**
     * Every collect call starts a new collection of source, each with its own emitter bound to
     * this collector.
     */
    override suspend fun collect(collector: FlowCollector<Pair<List<CategoryDBO>, List<AttributeDBO>>>) {
        source.collect(
            AssetCategoriesAttributesEmitter(collector, categories, actionId),
        )
    }
}
