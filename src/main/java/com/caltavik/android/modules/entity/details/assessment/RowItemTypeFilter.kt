package com.caltavik.android.modules.entity.details.assessment

import assessment.summary.SummaryLOVO
import com.caltavik.android.vos.RecyclerRowItem

/**
 * Predicate that keeps only SummaryLOVO rows; any other row type yields false.
 */
object RowItemTypeFilter : (RecyclerRowItem<String>) -> Boolean {
    override fun invoke(item: RecyclerRowItem<String>): Boolean =
        item is SummaryLOVO
}
