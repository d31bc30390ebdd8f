/*
 * Presents the received-feedback rows flow as a Flow of paged Result responses, where each
 * collection builds an UpcomingSessionsCollector that carries the repository, learner, action and
 * page parameters.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedFeedback
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UpcomingSessionsFlow(
    private val source: Flow<List<ReceivedFeedback>>,
    private val repository: ReceivedReviewsCoachingRepository,
    private val learnerId: String,
    private val actionId: ActionId,
    private val pageInfo: PageInfo
) : Flow<Result<ReceivedFeedbackReviews.Response>> {
    override suspend fun collect(collector: FlowCollector<Result<ReceivedFeedbackReviews.Response>>) {
        // Each collect call creates a new collector, so each emission looks up a fresh total
        // count, while every response reports the same pageInfo.
        source.collect(
            UpcomingSessionsCollector(
                downstream = collector,
                repository = repository,
                learnerId = learnerId,
                actionId = actionId,
                pageInfo = pageInfo
            )
        )
    }
}
