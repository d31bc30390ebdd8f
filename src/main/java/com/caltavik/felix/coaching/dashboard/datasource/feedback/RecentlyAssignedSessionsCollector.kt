/*
 * Builds a paged feedback review response for each list of recently assigned sessions. For every
 * upstream list it reads the current total count for the reviewer and action from the repository's
 * local datasource and decides whether more pages remain. It then maps the sessions and emits the
 * whole response as a success.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import com.caltavik.felix.coaching.dashboard.mappers.toFeedbackReviewSession
import com.caltavik.felix.database.coaching.dashboard.feedback.FeedbackSession
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class RecentlyAssignedSessionsCollector(
    private val downstream: FlowCollector<Result<FeedbackReviews.Response>>,
    private val repository: FeedbackCoachingRepository,
    private val reviewerId : String,
    private val actionId: ActionId,
    private val pageInfo: PageInfo,
) : FlowCollector<List<FeedbackSession>> {
    override suspend fun emit(value: List<FeedbackSession>) {
        // Takes only the first value of the count flow, so the total is a snapshot taken on each
        // emission.
        val sessionsCount = repository.localDatasource.recentlyAssignedSessionsCount(
            reviewerId,
            actionId,
        ).first()!!

        // true while more sessions exist beyond the current page
        val hasMore = (pageInfo.from + pageInfo.size) < sessionsCount

        // With from 40, size 20 and a count of 45, 60 is not below 45, so hasMore is false and
        // this is the last page.
        val response = FeedbackReviews.Response(
            value.map { it.toFeedbackReviewSession() },
            pageInfo,
            hasMore,
            sessionsCount,
        )

        downstream.emit(Result.success(response))
    }

}
