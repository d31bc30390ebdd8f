/*
 * Builds a paged response for each emitted list of received feedback by reading the current
 * upcoming-session count from the repository's local datasource, working out whether more pages
 * follow, mapping the rows and emitting a success Result.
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

internal class UpcomingSessionsCollector(
    private val downstream: FlowCollector<Result<ReceivedFeedbackReviews.Response>>,
    private val repository: ReceivedReviewsCoachingRepository,
    private val learnerId: String,
    private val actionId: ActionId,
    private val pageInfo: PageInfo
) : FlowCollector<List<ReceivedFeedback>> {
    override suspend fun emit(value: List<ReceivedFeedback>) {
        // Takes only the first value of the count flow for each emitted page and requires that
        // value to be non-null.
        val totalRows = repository.localDatasource.upcomingSessionsCount(learnerId, actionId).first()!!
        // For example, from 20 and size 10 with 35 rows gives 30 < 35, so hasMore is true, while
        // with 30 rows it is false.
        val hasMore = pageInfo.from + pageInfo.size < totalRows
        val response = ReceivedFeedbackReviews.Response(
            value.map(ReceivedFeedback::toReceivedReviewSession),
            pageInfo,
            hasMore,
            totalRows
        )
        downstream.emit(Result.success(response))
    }
}
