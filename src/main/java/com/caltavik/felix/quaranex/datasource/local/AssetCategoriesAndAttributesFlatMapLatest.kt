/*
 * Builds a live stream of attributes for a given category list: the attribute query becomes a flow
 * that re-emits when its tables change, and AssetCategoriesAttributesFlow turns each emission into
 * a categories-and-attributes pair.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.Caltavik
import com.caltavik.felix.database.quaranex.AttributeDBO
import com.caltavik.felix.database.quaranex.CategoryDBO
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class AssetCategoriesAndAttributesFlatMapLatest(
    private val databaseScope: Caltavik,
    private val actionId: ActionId,
) {
    // Switches to the attributes of the latest categories and emits them paired with those categories.
    suspend operator fun invoke(
        collector: FlowCollector<Pair<List<CategoryDBO>, List<AttributeDBO>>>,
        categories: List<CategoryDBO>,
    ) {
        // Only the category ids reach the query; the full category list is passed on separately
        // and reused in every pair.
        val attributes =
            databaseScope.categoryQueries.attributesByCategoryIds(
                categories.map { it.categoryId },
            ).asFlow()
        // emitAll suspends for as long as the attribute flow keeps being collected.
        collector.emitAll(AssetCategoriesAttributesFlow(attributes, categories, actionId))
    }
}
