/*
 * Turns filters into FilterValue rows with consecutive ids, one row per filter, each editable and
 * marked to open next when it has values.
 */
package filter

import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue

fun List<Filter>.toFilterValues(startId: Int): Collection<FilterValue> {
    return buildFilterValues(this, startId)
}

private fun buildFilterValues(filterList: List<Filter>, startId: Int): Collection<FilterValue> {
    var currentId = startId
    return filterList.map {
        // Post-increment means startId 5 with three filters gives ids 5, 6, 7; an empty list gives
        // an empty result.
        FilterValue(
            currentId++,
            it.name,
            it.name,
            isOpenNext = it.values.isNotEmpty() || it.expandableValues.isNotEmpty(),
            isEditable = true
        )
    }
}
