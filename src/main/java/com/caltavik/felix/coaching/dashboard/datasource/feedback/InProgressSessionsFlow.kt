/*
 * Adapts a flow of stored feedback session lists into a flow of paged FeedbackReviews.Response
 * results. Nothing runs until collect is called; then each list the upstream emits goes to
 * InProgressSessionsMapCollector. That collector also gets the repository, reviewer id, action id
 * and page info, and uses them to look up the total and build the page.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import com.caltavik.felix.database.coaching.dashboard.feedback.FeedbackSession
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InProgressSessionsFlow(
    private val upstream: Flow<List<FeedbackSession>>,
    private val repository: FeedbackCoachingRepository,
    private val reviewerId: String,
    private val actionId: ActionId,
    private val pageInfo: PageInfo
) : Flow<Result<FeedbackReviews.Response>> {

    override suspend fun collect(collector: FlowCollector<Result<FeedbackReviews.Response>>) {
        upstream.collect(
            InProgressSessionsMapCollector(
                collector,
                repository,
                reviewerId,
                actionId,
                pageInfo
            )
        )
    }
}
