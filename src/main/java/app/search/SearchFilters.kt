/*
 * Turns the search screen's filter list into a FilterVo and reduces a FilterVo with nothing
 * selected to null. toFilterVo calls hasSelectedValue for each flag, toEntityIds for tags, and
 * toHubIds and toCategories for the asset filters. Each extractor reads only the first filter that
 * matches and returns an empty list when none does.
 */
package app.search

import com.caltavik.android.vos.search.FilterVo
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import filter.FilterViewType
import app.util.toArrayList

/**
 * Runs the three lambdas in the given order and discards their results.
 */
fun <T, U, V> invokeAll(action: () -> T, log: () -> U, sideEffect: () -> V) {
    action()
    log()
    sideEffect()
}

fun List<Filter>.hasSelectedValue(
    searchFilterType: SearchFilterType
): Boolean {
    // Only the first multi-select filter is examined, so later ones are ignored; with no such
    // filter the result is false.
    val selectedValues = firstOrNull {
        it.type == FilterViewType.MULTI_SELECT
    }?.selectedValues ?: return false

    // For example, SERIES matches when a selected value has id 1.
    return selectedValues.isNotEmpty() && selectedValues.any { it.id == searchFilterType.value }
}

fun List<Filter>.toEntityIds(): List<String> {
    val selectedValues = firstOrNull {
        it.type == FilterViewType.MULTI_SELECT && it.id == 2
    }?.selectedValues ?: return arrayListOf()

    return arrayListOf<String>().apply {
        // Tags are the value strings of the selected items, in their list order.
        addAll(selectedValues.map { it.value })
    }
}

fun List<Filter>.toHubIds(): List<String> {
    val selectedSeries = firstOrNull {
        it.id == SearchFilterType.ASSET_HUBS.value
    }?.selectedValues ?: return arrayListOf()

    return arrayListOf<String>().apply {
        addAll(selectedSeries.map { it.value })
    }
}

fun List<Filter>.toCategories(): List<AssetSearch.Category> {
    val selectedValues = firstOrNull {
        it.id == SearchFilterType.ASSET_ATTRIBUTES.value
    }?.selectedValues ?: return arrayListOf()

    // Group selected values by parent id, one category per group
    return selectedValues
        .groupBy {
            // groupBy keeps first-appearance order, so parent ids a, b, a give category a with two
            // attributes, then b with one.
            it.parentId
        }.map { (key, values) ->
            AssetSearch.Category(
                key,
                null,
                values.map {
                    AssetSearch.CategoryAttributes(
                        id = it.value,
                        name = null
                    )
                }
            )
        }.toArrayList() ?: arrayListOf()
}

fun List<Filter>.toFilterVo(): FilterVo {
    return FilterVo(
        seriesFilter = hasSelectedValue(SearchFilterType.SERIES),
        entityFilter = hasSelectedValue(SearchFilterType.ENTITY),
        filesFilter = hasSelectedValue(SearchFilterType.FILES),
        coachingFilter = hasSelectedValue(SearchFilterType.COACHING_REVIEWER),
        missionFilter = hasSelectedValue(SearchFilterType.MISSION_REVIEWER),
        tags = toEntityIds(),
        hubIds = toHubIds(),
        assetCategoryAttribute = toCategories()
    )
}

fun FilterVo?.emptyToNull(): FilterVo? {
    val it = this ?: return null

    // All five flags false and all three lists empty means the filter adds nothing, so callers get
    // null.
    val allNotPresent =
        !it.entityFilter && !it.seriesFilter && !it.filesFilter && !it.missionFilter && !it.coachingFilter &&
            it.hubIds.isEmpty() && it.assetCategoryAttribute.isEmpty() && it.tags.isEmpty()

    return if (allNotPresent) {
        null
    } else {
        it
    }
}
