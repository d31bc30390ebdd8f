/*
 * Exposes a source flow of nullable received-feedback lists as a flow of Result-wrapped review
 * responses; collecting it collects the source and passes each list to CoachingSessionsCollector
 * with the repository, request and actionId.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedFeedback
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CoachingSessionsFlow(
    private val source: Flow<List<ReceivedFeedback>?>,
    val repository: ReceivedReviewsCoachingRepository,
    val request: ReceivedFeedbackReviews.Request,
    val actionId: ActionId
) : Flow<Result<ReceivedFeedbackReviews.Response>> {
    override suspend fun collect(collector: FlowCollector<Result<ReceivedFeedbackReviews.Response>>) {
        // A new collector is built on every collect call, bound to that call's downstream
        // collector.
        source.collect(CoachingSessionsCollector(collector, repository, request, actionId))
    }
}
