/*
 * Converts a throwable into a Domain-typed error with toFelixError and emits it as a failed
 * Result<Long> to the receiving collector.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Result<Long>>.recentlyAssignedSessionsCountFailure(t: Throwable) =
    this.emit(Result.failure(t.toFelixError(ErrorType.Domain)))
