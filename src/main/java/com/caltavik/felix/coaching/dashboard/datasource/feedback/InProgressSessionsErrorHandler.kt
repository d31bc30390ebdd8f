/*
 * Turns an exception into a failed Result on a feedback review response collector, converting it
 * with toFelixError as a Domain error, so collectors receive a value instead of the throwable.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import kotlinx.coroutines.flow.FlowCollector

internal class InProgressSessionsErrorHandler() {
    suspend operator fun invoke(
        collector: FlowCollector<Result<FeedbackReviews.Response>>,
        e: Throwable,
    ) {
        collector.emit(Result.failure(e.toFelixError(ErrorType.Domain)))
    }
}
