/*
 * Builds one page of in-progress feedback reviews for each session list it receives. For every
 * list it reads the current in-progress count for the reviewer and action from the repository's
 * local datasource, maps each session with toFeedbackReviewSession, and emits one successful
 * Response carrying the page info, the total and a hasMore flag.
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

internal class InProgressSessionsMapCollector<T>(
    private val collector: FlowCollector<Result<FeedbackReviews.Response>>,
    private val repository: FeedbackCoachingRepository,
    private val reviewerId: String,
    private val actionId: ActionId,
    private val pageInfo: PageInfo
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // T only lets this collector plug into the upstream collect; the value is treated as a
        // list of stored sessions.
        val sessions = value as List<FeedbackSession>

        // Total number of in-progress sessions, used to decide whether more pages exist
        val count =
            repository.localDatasource.inProgressSessionsCount(reviewerId, actionId).first()!!

        // first() takes only the current count rather than following later changes, and the !!
        // means a null count ends collection with a NullPointerException instead of emitting.
        // hasMore compares the end of this page with the total: from 20, size 10 and total 35 give
        // 30 < 35, true; a total of 30 gives false.
        collector.emit(
            Result.success(
                FeedbackReviews.Response(
                    sessions = sessions.map { it.toFeedbackReviewSession() },
                    pageInfo = pageInfo,
                    hasMore = pageInfo.from + pageInfo.size < count,
                    total = count
                )
            )
        )
    }
}
