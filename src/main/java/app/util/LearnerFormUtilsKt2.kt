/*
 * Turns learner form data into display text and ordered sections. frequencyLabel phrases the
 * coaching frequency. prepareLearnerItems renames overall sections, can lock form items, and then
 * groups the items by section and sorts the sections.
 */
package app.util

import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.coaching.learnerform.LearnerSectionVo
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.getCoachingFrequency
import com.caltavik.felix.beans.enums.CoachingFrequencyUnitType
import app.util2.ResourceProvider
import app.util2.ordinalSuffix

/**
 * Returns null when the form has no coaching frequency. If the combined call yields null, the
 * single label is returned instead. A unit type not listed below gives an empty string.
 */
fun frequencyLabel(resourceHelper: ResourceProvider, formData: FormData): String? {
    val coachingFrequency = formData.getCoachingFrequency() ?: return null
    val value = coachingFrequency.value
    return runIfBothNonNull(coachingFrequency.unitType, value) { u, v ->
        when (u) {
            // Only the weekly case uses the localized string as a format pattern, with the value
            // as its argument; the other cases append the string after the value.
            CoachingFrequencyUnitType.WEEK -> String.format(resourceHelper.getString(R.string.once_every_week), v)
            CoachingFrequencyUnitType.DAY_OF_MONTH -> "${v}${ordinalSuffix(v)} ${resourceHelper.getString(R.string.of_every_month)}"
            CoachingFrequencyUnitType.ADHOC_PER_MONTH -> "$v ${resourceHelper.getString(R.string.sessions_per_month)}"
            CoachingFrequencyUnitType.ADHOC_PER_WEEK -> "$v ${resourceHelper.getString(R.string.sessions_per_week)}"
            else -> ""
        }
    } ?: resourceHelper.getString(R.string.single)
}

/**
 * Both apply blocks change the list's elements in place and return the same list. Because of this,
 * renaming and locking happen before grouping and sorting build the result.
 */
fun prepareLearnerItems(
    items: List<Expandable<String>>,
    resourceHelper: ResourceProvider,
    showInOrder: Boolean = true
) = items
        .apply {
            applyOverallFeedbackName(resourceHelper)
        }
        .apply {
            // Form items are made read-only and lose their info display only when showInOrder is
            // true, which is the default.
            if (showInOrder)
                items.filterFormItems().forEach {
                    it.editable = false
                    it.showInfo = false
                }
        }.let(::groupBySection).sortSections()

/**
 * Only entries that are LearnerSectionVo and pass the overall-section filter are renamed; other
 * items keep their names.
 */
private fun List<Expandable<String>>.applyOverallFeedbackName(
    resourceProvider: ResourceProvider
) {
    this
        .filterIsInstance<LearnerSectionVo>()
        .filterOverallSections()
        .forEach {
            it.name = resourceProvider.getString(R.string.overall_feedback)
        }
}
