/*
 * Runs each incoming EntityLearnerSummary query for at most one row with the action id and
 * forwards the result downstream. It behaves the same as LearnerReviewerSummaryCollector.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.database.reviewer.EntityLearnerSummary
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector

class LearnerReviewerSummaryAltCollector(
    private val downstream: FlowCollector<EntityLearnerSummary?>,
    private val actionId: ActionId
) : FlowCollector<Query<EntityLearnerSummary>> {
    override suspend fun emit(value: Query<EntityLearnerSummary>) {
        // If the query returns no rows, null is emitted downstream instead of the collector
        // failing.
        val result = value.executeAsOneOrNull(actionId)
        downstream.emit(result)
    }
}
