/*
 * Reports a failure while loading learners for filters by emitting it to the collector as a failed
 * Result, converted by toFelixError with the Domain error type, instead of letting it propagate.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import kotlinx.coroutines.flow.FlowCollector

internal class LearnersForFiltersErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Result<List<CoachingSession.User>>>,
        e: Throwable,
    ){
        collector.emit(Result.failure(e.toFelixError(ErrorType.Domain)))
    }
}
