/*
 * Reports a throwable to a collector of Long results by emitting one failed Result, whose error is
 * converted from the throwable with the Domain error type.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import kotlinx.coroutines.flow.FlowCollector

class CoachingSessionsCountErrorHandler {

    suspend operator fun invoke(
        collector: FlowCollector<Result<Long>>,
        e: Throwable
    ) = collector.emit(Result.failure(error = e.toFelixError(type = ErrorType.Domain)))
}
