/*
 * Provides the paged recently assigned sessions as a flow of response results. It holds the
 * session list flow, the repository, the reviewer id, the action id and the page info. On each
 * collect it hands all of them to a new RecentlyAssignedSessionsCollector, so the count lookup and
 * the hasMore check run again for every upstream emission.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import com.caltavik.felix.database.coaching.dashboard.feedback.FeedbackSession
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecentlyAssignedSessionsFlow(
    private val upstream: Flow<List<FeedbackSession>>,
    private val repository: FeedbackCoachingRepository,
    private val reviewerId : String,
    private val actionId: ActionId,
    private val pageInfo: PageInfo,
) : Flow<Result<FeedbackReviews.Response>> {

    override suspend fun collect(collector: FlowCollector<Result<FeedbackReviews.Response>>) {
        upstream.collect(RecentlyAssignedSessionsCollector(
            downstream = collector,
            repository = repository,
            reviewerId = reviewerId,
            actionId = actionId,
            pageInfo = pageInfo,
        ))
    }
}
