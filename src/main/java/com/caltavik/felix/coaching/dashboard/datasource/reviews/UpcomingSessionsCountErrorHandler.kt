package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import kotlinx.coroutines.flow.FlowCollector

// Turns an upstream error into a failed Result with a domain error type.
class UpcomingSessionsCountErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Result<Long>>,
        throwable: Throwable
    ) {
        // Every throwable is reported as ErrorType.Domain and emitted as a failed Result rather
        // than rethrown.
        collector.emit(
            Result.failure(
                throwable.toFelixError(
                    type = ErrorType.Domain
                )
            )
        )
    }
}
