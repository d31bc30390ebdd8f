/*
 * Emits a thrown error into the count result stream as a failure, converted with toFelixError
 * under the Domain error type, instead of rethrowing it.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import kotlinx.coroutines.flow.FlowCollector

internal class InProgressSessionsCountErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<Result<Long>>,
        e: Throwable,
    ){
        collector.emit(Result.failure(e.toFelixError(ErrorType.Domain)))
    }
}
