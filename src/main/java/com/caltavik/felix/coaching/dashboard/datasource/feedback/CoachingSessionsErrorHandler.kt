/*
 * Reports a throwable to a collector of FeedbackReviews.Response results by emitting one failed
 * Result, converting the throwable to an error of the Domain type; it mirrors the Long-count error
 * handlers in this package.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import kotlinx.coroutines.flow.FlowCollector

class CoachingSessionsErrorHandler {

    suspend operator fun invoke(
        collector: FlowCollector<Result<FeedbackReviews.Response>>,
        e: Throwable
    ) = collector.emit(Result.failure(error = e.toFelixError(ErrorType.Domain)))
}
