/*
 * Turns a throwable into a failed count Result, mapping it to a Domain-typed error with
 * toFelixError and emitting it as a value to this collector.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<Long>>.recentlyAssignedSessionsCountError(
    e: Throwable
) {
    emit(Result.failure(e.toFelixError(ErrorType.Domain)))
}
