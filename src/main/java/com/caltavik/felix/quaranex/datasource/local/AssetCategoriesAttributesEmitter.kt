/*
 * Runs each attribute query it receives and forwards the result paired with a fixed category list.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.quaranex.AttributeDBO
import com.caltavik.felix.database.quaranex.CategoryDBO
import com.caltavik.felix.executeAsList
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector

class AssetCategoriesAttributesEmitter<T>(
    private val collector: FlowCollector<Pair<List<CategoryDBO>, List<AttributeDBO>>>,
    private val categories: List<CategoryDBO>,
    private val actionId: ActionId,
) : FlowCollector<T> {
    /**
     * Each emission runs the query again with actionId, while the category half is the list
     * captured at construction. A value that is not a Query throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            Pair(
                categories,
                (value as Query<AttributeDBO>).executeAsList(actionId),
            ),
        )
    }
}
