@file:JvmName("ProfileFieldFilters")

package app.media

import com.caltavik.android.database.entities.user.ManagerField
import com.caltavik.android.database.entities.user.ProfileFields
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import filter.FilterViewType

/**
 * A field learners cannot edit still appears in edit mode when it already has a value.
 */
fun ManagerField.isManagerFieldEditable(): Boolean {
    return isEnabled && (learnersCanEdit || value != null)
}

fun ProfileFields.isEditableProfileField(): Boolean {
    if (!isEnabled) return false
    // Read-only fields with a blank value have nothing to show, so they are left out.
    if (!learnersCanEdit && value.isBlank()) return false
    // A dropdown with no options gives nothing to pick from.
    if (displayType == "DROPDOWN" && displayParams.isNullOrEmpty())
        return false
    return true
}

fun ProfileFields.isVisibleForEdit(): Boolean =
    isEnabled && (learnersCanEdit || !value.isBlank())

/**
 * PIC fields show even with an empty value.
 */
fun ProfileFields.hasDisplayValue(): Boolean =
    displayType == "PIC" || (value.length > 0)

/**
 * Builds the filter list for a single-select dropdown profile field.
 *
 * Produces a filter containing:
 * - A synthetic "show all" option (`FilterValue(0, defaultString, "")`)
 * - One option per display parameter
 *
 * The "show all" option is also used as the default selected value.
 *
 * @receiver The profile field to build filters for.
 * @param showAllDefaultString The label text for the "show all" option.
 * @return A single-element list containing the built filter.
 */
fun ProfileFields.toFilters(showAllDefaultString: String): ArrayList<Filter> {
    val values = ArrayList<FilterValue>()
    val defaultValue = FilterValue(
        id = 0,
        name = showAllDefaultString,
        value = ""
    )
    // Mutable set for selections
    val selectedSet = hashSetOf<FilterValue>()
    values.add(defaultValue)

    // The show-all value collects every option name, so options ["A", "B"] make it "AB".
    displayParams?.forEachIndexed { index, name ->
        defaultValue.value += name
        // Ids start at 1 because 0 belongs to the show-all option.
        val filterValue = FilterValue(
            id = index + 1,
            name = name,
            value = name
        )
        if (name == this.value) {
            selectedSet.add(filterValue)
        }
        values.add(filterValue)
    }

    // Apply selection logic
    val selectedValues = if (selectedSet.isEmpty()) hashSetOf(defaultValue) else selectedSet

    return arrayListOf(
        Filter(
            id = 1,
            name = displayName,
            type = FilterViewType.SINGLE_SELECT,
            values = values,
            selectedValues = selectedValues,
            defaultSelectedValues = hashSetOf(defaultValue)
        )
    )
}
