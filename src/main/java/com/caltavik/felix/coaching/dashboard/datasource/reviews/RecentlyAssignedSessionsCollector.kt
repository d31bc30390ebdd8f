/*
 * Turns each emitted page of received-feedback rows into a successful Result holding the mapped
 * review sessions, the page info, a has-more flag and the total count. For every page it reads the
 * recently-assigned count for the learner and action from the repository's local datasource,
 * taking only that flow's first value.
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

class RecentlyAssignedSessionsCollector<T>(
    private val collector: FlowCollector<Result<ReceivedFeedbackReviews.Response>>,
    private val repository: ReceivedReviewsCoachingRepository,
    private val learnerId: String,
    private val actionId: ActionId,
    private val pageInfo: PageInfo,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val data = (value as List<ReceivedFeedback>)

        // The total count decides hasMoreData; e.g. from 20, size 10, count 30 gives 30 < 30, so
        // false, while count 35 gives true.
        val count = repository.localDatasource.recentlyAssignedSessionsCount(learnerId, actionId).first()!!
        // more pages remain while the current page ends before the total count
        val hasMoreData = pageInfo.from + pageInfo.size < count

        collector.emit(
            Result.success<ReceivedFeedbackReviews.Response>(
                ReceivedFeedbackReviews.Response(
                    data.map {  it.toReceivedReviewSession() },
                    pageInfo, hasMoreData, count
                )
            )
        )
    }
}
