/*
 * Helpers that build filter summary text: label suffixes, a short form of a filter's selection,
 * and comma-joined lists of filter names and selected value names.
 */
package filter

import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue

/**
 * "Newest".appendWithSpace("(default)") gives "Newest (default)".
 */
internal fun String.appendWithSpace(defaultString: String): String {
    return "$this $defaultString"
}

/**
 * Keeps the filters that have any default selection and returns copies of them, each with the same
 * defaultSelectedValues.
 */
internal fun ArrayList<Filter>.filterNonEmpty(): List<Filter> {
    return filter { it.defaultSelectedValues.isNotEmpty() }.map { filter ->
        filter.copy(defaultSelectedValues = filter.defaultSelectedValues)
    }
}

internal fun formatFilterSelection(filter: Filter?, block: (String, Int) -> String): String {
    // A null filter gives an empty string without calling block.
    return filter?.let { formatSelectedValue(it.selectedValues, block) } ?: ""
}

internal fun formatSelectedValue(
    filterValues: Collection<FilterValue>?,
    block: (String, Int) -> String
): String {
    var subText = ""
    var totalSelected = 0

    if (filterValues != null) {
        val value = filterValues.firstOrNull()
        if (value != null) {
            // Only the first value is shown. For dates the count stays 0; otherwise it is the
            // number of further selections, so values A, B and C pass ("A", 2) to block.
            subText = if (value.isDate) {
                DateRange.format(value.value)
            } else {
                totalSelected = filterValues.size - 1
                value.name
            }
        }
    }
    return block(subText, totalSelected)
}


/**
 * Summarize Filter Labels into one String.
 */
internal fun List<Filter>.joinFilterLabels(): String {
    // Uses the default ", " separator of joinToString.
    return joinToString { item -> item.name }
}

/**
 * Flatten the FilterValues(selected) into one String.
 */
internal fun List<Filter>.joinAllFilterValues(): String {
    // Filters without selections add nothing; filters X{a, b} and Y{c} give "a, b, c".
    return flatMap { filter ->
        filter.selectedValues
            .map { filterValue -> filterValue.name }
    }.joinToString()
}

/** The label followed by the default marker, in the two-argument form the sort filters call. */
@JvmName("appendWithSpaceOf")
internal fun appendWithSpace(text: String, defaultString: String): String = text.appendWithSpace(defaultString)
