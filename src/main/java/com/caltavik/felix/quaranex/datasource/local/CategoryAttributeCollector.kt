/*
 * Turns each emitted pair of category rows and attribute rows into Category beans with their
 * attributes nested. It stores the result in a shared Ref holder instead of emitting downstream,
 * so each emission replaces the whole list and the caller reads the last one after collection.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.quaranex.beans.category.Category
import com.caltavik.felix.quaranex.beans.category.CategoryAttribute
import com.caltavik.felix.database.quaranex.AttributeDBO
import com.caltavik.felix.database.quaranex.CategoryDBO
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryAttributeCollector(
    private val categoryAttributeList : Ref.ObjectRef<List<Category>>
) : FlowCollector<Pair<List<CategoryDBO>, List<AttributeDBO>>> {
    override suspend fun emit(value: Pair<List<CategoryDBO>, List<AttributeDBO>>) {
        val categories = value.first
        val attributes = value.second
        // Grouping once lets each category find its attributes by id. A category with no matches
        // gets an empty list, and attributes whose parentId matches no category are dropped.
        val attributesByParentId = attributes
            .groupBy { it.parentId }
        categoryAttributeList.element = categories
            .map { category ->
                Category(category.categoryId, category.name, attributesByParentId[category.categoryId]?.map {
                    CategoryAttribute(it.attributeId, it.name)
                } ?: emptyList())
            }
    }

}
