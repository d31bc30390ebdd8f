/*
 * Builds the upcoming-sessions response flow. Each collection subscribes to the session-list
 * upstream and hands every list to UpcomingSessionsCollector, which adds the repository total and
 * paging fields before it emits.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import com.caltavik.felix.database.coaching.dashboard.feedback.FeedbackSession
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UpcomingSessionsFlow(
    private val upstream: Flow<List<FeedbackSession>>,
    private val repository: FeedbackCoachingRepository,
    private val reviewerId: String,
    private val actionId: ActionId,
    private val pageInfo: PageInfo
) : Flow<Result<FeedbackReviews.Response>> {
    /**
     * Each collect call subscribes to upstream again, using a new collector that carries the same
     * reviewer, action and page values.
     */
    override suspend fun collect(collector: FlowCollector<Result<FeedbackReviews.Response>>) {
        upstream.collect(
            UpcomingSessionsCollector(
                collector,
                repository,
                reviewerId,
                actionId,
                pageInfo
            )
        )
    }
}
