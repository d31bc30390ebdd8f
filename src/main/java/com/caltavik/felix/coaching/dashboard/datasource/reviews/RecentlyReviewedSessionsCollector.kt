/*
 * Builds one paged review response for each list of stored received feedback. On every emission it
 * reads the current reviewed-session total from the repository's local datasource, maps the items
 * to sessions and emits a success result.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import com.caltavik.felix.coaching.dashboard.mappers.toReceivedReviewSession
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedFeedback
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class RecentlyReviewedSessionsCollector<T>(
    private val downstream: FlowCollector<Result<ReceivedFeedbackReviews.Response>>,
    private val repository: ReceivedReviewsCoachingRepository,
    private val learnerId: String,
    private val actionId: ActionId,
    private val pageInfo: PageInfo
) : FlowCollector<T> {
    override suspend fun emit(value: T) {

        val unorderedSets: List<ReceivedFeedback> = value as List<ReceivedFeedback>
        // Only the first count value is taken, so each list is paired with a fresh total. A null
        // count makes !! throw out of emit.
        val recentlyReviewedDashboardCount: Long =
            repository.localDatasource.recentlyReviewedSessionsCount(
                learnerId = learnerId,
                actionId = actionId
            ).first()!!


        // More pages remain while the requested page ends before the total count.
        val hasMore =
            (pageInfo.from + pageInfo.size) < recentlyReviewedDashboardCount
        // For example, from 0 with size 20 and a total of 45 gives 20 < 45, so hasMore is true.
        // From 40, 60 < 45 is false.
        downstream.emit(
            value = Result.success(
                ReceivedFeedbackReviews.Response(
                    sessions = unorderedSets.map { it.toReceivedReviewSession() },
                    pageInfo = pageInfo,
                    hasMore = hasMore,
                    total = recentlyReviewedDashboardCount
                ),
            )
        )
    }


}
