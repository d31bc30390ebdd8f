/*
 * Turns each value from an untyped upstream into a LatestReviewerSessionSummary or null and passes
 * it on, so the upstream must emit only Query<LatestReviewerSessionSummary> objects.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.database.entity.summary.LatestReviewerSessionSummary
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector

class LatestReviewerSessionSummaryCollector(
    private val downstream: FlowCollector<LatestReviewerSessionSummary?>,
    private val actionId: ActionId,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The query is run once per emission through executeAsOneOrNull with this actionId, and
        // its nullable result goes downstream.
        downstream.emit(
            (value as Query<LatestReviewerSessionSummary>).executeAsOneOrNull(actionId),
        )
    }
}
