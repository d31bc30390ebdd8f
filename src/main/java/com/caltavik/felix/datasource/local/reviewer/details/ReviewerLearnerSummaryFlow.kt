/*
 * Exposes an untyped upstream flow as a Flow of non-null ReviewerLearnerSummary values by handing
 * upstream items to a ReviewerLearnerSummaryCollector.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.database.reviewer.ReviewerLearnerSummary
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReviewerLearnerSummaryFlow(
    private val upstream: Flow<Any?>,
    private val actionId: ActionId,
) : Flow<ReviewerLearnerSummary> {
    /**
     * A new collector wrapping the caller's collector and the actionId is made on each collect
     * call.
     */
    override suspend fun collect(collector: FlowCollector<ReviewerLearnerSummary>) {
        upstream.collect(
            ReviewerLearnerSummaryCollector(collector, actionId),
        )
    }
}
