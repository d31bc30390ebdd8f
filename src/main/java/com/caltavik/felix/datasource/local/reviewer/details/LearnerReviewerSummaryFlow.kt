/*
 * Presents a flow of EntityLearnerSummary queries as a flow of nullable summaries. Each collect
 * call routes the upstream through a new LearnerReviewerSummaryCollector, which runs every query
 * for at most one row.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.database.reviewer.EntityLearnerSummary
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LearnerReviewerSummaryFlow(
    private val upstream: Flow<Query<EntityLearnerSummary>>,
    private val actionId: ActionId
) : Flow<EntityLearnerSummary?> {
    override suspend fun collect(collector: FlowCollector<EntityLearnerSummary?>) {
        upstream.collect(
            LearnerReviewerSummaryCollector(
                downstream = collector,
                actionId = actionId
            )
        )
    }
}
