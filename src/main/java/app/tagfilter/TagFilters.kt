/*
 * Turns each emitted tag list into a filter list: every tag becomes an option of one multi-select
 * filter, which is appended after the given filters.
 */
package app.tagfilter

import app.util.toArrayList
import com.caltavik.android.vos.tag.Tag
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import filter.FilterViewType
import io.reactivex.Observable

/**
 * Runs once per emission and leaves the input filters list unchanged, since the plus operator
 * builds a new list.
 */
fun Observable<List<Tag>>.mapTagsToFilters(title: String, filters: List<Filter>): Observable<List<Filter>> {
    return map { tags ->
        val tagFilterValues = tags.map { tag ->
            FilterValue(
                id = tag.id.hashCode(),
                name = tag.name,
                value = tag.id,
                description = tag.description
            )
        }
        val tagFilter = Filter(
            id = 2,
            name = title,
            type = FilterViewType.MULTI_SELECT,
            values = tagFilterValues.toArrayList()
        )

        (filters + listOf(tagFilter)).toList()
    }

}
