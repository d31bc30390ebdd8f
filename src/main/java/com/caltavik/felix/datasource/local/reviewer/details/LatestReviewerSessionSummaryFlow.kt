/*
 * Exposes an untyped upstream flow as a Flow of nullable LatestReviewerSessionSummary values.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.database.entity.summary.LatestReviewerSessionSummary
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LatestReviewerSessionSummaryFlow(
    private val upstream: Flow<Any?>,
    private val actionId: ActionId,
) : Flow<LatestReviewerSessionSummary?> {
    /**
     * Each collect call wraps the caller's collector in a new
     * LatestReviewerSessionSummaryCollector, and nothing upstream runs until collect is called.
     */
    override suspend fun collect(collector: FlowCollector<LatestReviewerSessionSummary?>) {
        upstream.collect(
            LatestReviewerSessionSummaryCollector(collector, actionId),
        )
    }
}
