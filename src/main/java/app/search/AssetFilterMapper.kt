/*
 * Turns the selected values of the asset-attributes filter into search categories, one per
 * parentId, each listing that group's values.
 */
package app.search

import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import app.util.toArrayList

fun List<Filter>.toAssetCategories(): List<AssetSearch.Category> {
    // Returns an empty list when no filter carries the asset-attributes id; only the first filter
    // with that id is read.
    val assetAttributes =
        find { it.id == SearchFilterType.ASSET_ATTRIBUTES.value }?.selectedValues ?: return arrayListOf()
    // Values group by parentId in first-seen order.
    val groupedAttributes: Map<String, List<FilterValue>> = assetAttributes.groupBy {
        it.parentId
    }
    val categories = groupedAttributes.map {
        val title = it.key
        val categoryAttributes =
            it.value.map { attribute -> AssetSearch.CategoryAttributes(attribute.value, null) }
        // The parentId becomes the category title, so values A and B under parent X yield one
        // category X with attributes A and B.
        AssetSearch.Category(title, null, categoryAttributes)
    }
    return categories.toArrayList()
}
