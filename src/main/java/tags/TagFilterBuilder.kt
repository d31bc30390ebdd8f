package tags

import app.tagfilter.mapTagsToFilters
import com.caltavik.android.vos.tag.Tag
import com.caltavik.android.widgets.filter.Filter
import io.reactivex.Observable

/** [filters] followed by a multi-select filter titled [title] over the [tags] found. */
fun buildTagFilter(tags: Observable<List<Tag>>, title: String, filters: List<Filter>): Observable<List<Filter>> =
    tags.mapTagsToFilters(title, filters)
