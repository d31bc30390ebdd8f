/*
 * Lets a flow's catch handler emit a failed Result, wrapping the throwable with toFelixError as an
 * ErrorType.Domain error.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result<Long>>.upcomingSessionsCountError(e : Throwable) {
    emit(Result.failure(e.toFelixError(ErrorType.Domain)))
}
