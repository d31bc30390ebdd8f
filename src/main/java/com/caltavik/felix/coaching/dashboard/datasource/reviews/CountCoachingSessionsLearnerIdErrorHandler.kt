/*
 * Converts any Throwable into an error tagged ErrorType.Domain and emits it as a failed
 * Result<Long>, so the learner-count collector receives the failure as a value.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import kotlinx.coroutines.flow.FlowCollector

class CountCoachingSessionsLearnerIdErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Result<Long>>, e: Throwable
    ) {
        val error = e.toFelixError(ErrorType.Domain)
        collector.emit(Result.failure(error))
    }
}
