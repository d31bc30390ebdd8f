/*
 * Converts any throwable with toFelixError under ErrorType.Domain and emits it as a failure
 * Result, so errors travel through the same stream as counts.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Result<Long>>.emitRecentlyReviewedSessionsCountError(
    e: Throwable
) {
    emit(Result.failure(e.toFelixError(ErrorType.Domain)))
}
