/*
 * Converts any Throwable into an error tagged ErrorType.Domain and emits it as a failed Result of
 * ReceivedFeedbackReviews.Response to the given collector, instead of letting the exception
 * propagate.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import kotlinx.coroutines.flow.FlowCollector

class CoachingSessionsErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Result<ReceivedFeedbackReviews.Response>>, e: Throwable
    ) {
        val error = e.toFelixError(ErrorType.Domain)
        collector.emit(Result.failure(error))
    }
}
