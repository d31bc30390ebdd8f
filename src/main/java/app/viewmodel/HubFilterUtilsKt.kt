/*
 * Reports whether the filter whose id equals a HubViewMode ordinal has at least one selected
 * value; a null or empty list gives false.
 */
package app.viewmodel

import com.caltavik.android.widgets.filter.Filter

fun isFilterTypeApplied(selectedFilters: List<Filter>?, type: HubViewMode): Boolean {
    return selectedFilters != null &&
            selectedFilters.isNotEmpty() &&
            selectedFilters.find { it.id == type.ordinal }?.selectedValues?.isNotEmpty() == true
}

/**
 * Without the JvmName, this extension and the function above would share one JVM signature taking
 * a list and a HubViewMode.
 */
@JvmName("isFilterTypeAppliedTo")
fun List<Filter>?.isFilterTypeApplied(type: HubViewMode): Boolean = isFilterTypeApplied(this, type)
