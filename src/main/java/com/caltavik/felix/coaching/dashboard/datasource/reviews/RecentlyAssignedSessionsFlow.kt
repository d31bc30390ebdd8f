/*
 * Adapts a flow of stored ReceivedFeedback lists into a flow of review response results. Each
 * collection hands the source a new RecentlyAssignedSessionsCollector built from the repository,
 * learner id, action id and page info fixed at construction.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedFeedback
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecentlyAssignedSessionsFlow(
    private val source: Flow<List<ReceivedFeedback>>,
    private val repository: ReceivedReviewsCoachingRepository,
    private val learnerId: String,
    private val actionId: ActionId,
    private val pageInfo: PageInfo
) : Flow<Result<ReceivedFeedbackReviews.Response>> {

    /**
     * The source is only collected here, so nothing is read until a caller collects. Each call
     * builds its own collector, so separate collections share only the constructor values.
     */
    override suspend fun collect(collector: FlowCollector<Result<ReceivedFeedbackReviews.Response>>) =
        source.collect(
            RecentlyAssignedSessionsCollector(
                collector = collector,
                learnerId = learnerId,
                repository = repository,
                actionId = actionId,
                pageInfo = pageInfo
            )
        )


}
