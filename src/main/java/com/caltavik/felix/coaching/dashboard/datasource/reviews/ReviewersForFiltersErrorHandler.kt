/*
 * Converts any throwable with toFelixError under ErrorType.Domain and emits it as a failure
 * Result, so errors share the stream with successful reviewer lists.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Result<List<CoachingSession.User>>>.emitReviewersForFiltersError(
    e: Throwable
) {
    emit(Result.failure(e.toFelixError(ErrorType.Domain)))
}
