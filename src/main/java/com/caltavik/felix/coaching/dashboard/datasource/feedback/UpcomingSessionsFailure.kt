/*
 * Emits a failed Result into the upcoming feedback-reviews response stream, converting the
 * throwable with toFelixError under the Domain error type before the wrapped collector receives
 * it.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Result<FeedbackReviews.Response>>.upcomingSessionsFailure(t: Throwable) =
    this.emit(Result.failure(t.toFelixError(ErrorType.Domain)))
