package common

import app.util.prepareLearnerItems
import app.util2.ResourceProvider
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.android.vos.coaching.learnerform.LearnerSectionVo

/**
 * Sections give way to the form items they hold; any other row stays as it is.
 */
fun List<Expandable<String>>.flattenItems(): List<Expandable<String>> =
    flatMap { row ->
        if (row is LearnerSectionVo) row.items.filterIsInstance<Expandable<String>>() else listOf(row)
    }

/**
 * Each form item takes the expansion state of the section it belongs to. Changes the items in
 * place and returns the same list.
 */
fun List<Expandable<String>>.applyExpansionState(): List<Expandable<String>> =
    onEach { row ->
        if (row is LearnerFormItemVO) row.section?.let { row.isExpanded = it.isExpanded }
    }

/**
 * Groups the form items back into sorted sections, as the learner's form shows them.
 */
fun List<Expandable<String>>.prepareSections(resourceHelper: ResourceProvider): List<Expandable<String>> =
    prepareLearnerItems(this, resourceHelper)
