/*
 * Turns each emitted list of received feedback into one successful paged response. Each list is
 * paired with the request's total session count, read again from the local datasource on every
 * emission.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import com.caltavik.felix.coaching.dashboard.mappers.toReceivedReviewSession
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedFeedback
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Builds a paged response for each emitted list of the request's sessions, with the request's
 * total count.
 */
class CoachingSessionsCollector(
    private val collector: FlowCollector<Result<ReceivedFeedbackReviews.Response>>,
    private val repository: ReceivedReviewsCoachingRepository,
    private val request: ReceivedFeedbackReviews.Request,
    private val actionId: ActionId,
) : FlowCollector<List<ReceivedFeedback>?> {

    override suspend fun emit(value: List<ReceivedFeedback>?) {
        // Takes only the first count the datasource flow produces. A null count is treated as
        // zero, which makes hasNextPage false.
        val count = repository.localDatasource.coachingSessionsCount(request, actionId).first() ?: 0L
        val pageInfo = request.pageInfo
        // hasNextPage is from + size < count: from 20, size 10 and count 35 give 30 < 35, true. A
        // null list becomes an empty page.
        collector.emit(
            Result.success(
                ReceivedFeedbackReviews.Response(
                    value.orEmpty().map { it.toReceivedReviewSession() },
                    pageInfo, pageInfo.from + pageInfo.size < count, count
                )
            )
        )
    }
}
