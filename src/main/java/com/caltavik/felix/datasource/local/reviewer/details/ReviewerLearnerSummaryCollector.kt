package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.database.reviewer.ReviewerLearnerSummary
import com.caltavik.felix.executeAsOne
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream value into one downstream emission, so upstream must emit
 * Query<ReviewerLearnerSummary> that yields exactly one row.
 */
class ReviewerLearnerSummaryCollector(
    private val downstream: FlowCollector<ReviewerLearnerSummary>,
    private val actionId: ActionId,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        downstream.emit(
            (value as Query<ReviewerLearnerSummary>).executeAsOne(actionId),
        )
    }
}
