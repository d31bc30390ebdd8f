/*
 * Turns each list of stored feedback sessions into one page of a feedback-reviews response. It
 * maps the sessions, reads the current total from the repository's local datasource, and emits a
 * successful Result to the wrapped collector.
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

internal class UpcomingSessionsCollector<T>(
    private val collector: FlowCollector<Result<FeedbackReviews.Response>>,
    private val repository: FeedbackCoachingRepository,
    private val reviewerId: String,
    private val actionId: ActionId,
    private val pageInfo: PageInfo
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.run {
            val _sessions = value as List<FeedbackSession>
            // Only the first total from the count flow is read. A null total throws
            // NullPointerException out of the collect call.
            val totalCount =
                repository.localDatasource
                    .upcomingSessionsCount(reviewerId, actionId)
                    .first()!!
            // For example, from 20 and size 10 give a page end of 30, so a total of 35 means more
            // pages and a total of 30 means none.
            val hasMore = (pageInfo.from + pageInfo.size) < totalCount
            val feedbackReviewSession = _sessions.map { it.toFeedbackReviewSession() }
            emit(
                Result.success(
                    FeedbackReviews.Response(
                        feedbackReviewSession,
                        pageInfo,
                        hasMore = hasMore,
                        total = totalCount
                    )
                )
            )
        }
    }
}
