/*
 * Maps each emitted list of reviewer rows to CoachingSession.User values with toCoachingReviewer
 * and forwards the whole list downstream as a success Result.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.mappers.toCoachingReviewer
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.AllReviwersForReceivedCoachingSessions
import kotlinx.coroutines.flow.FlowCollector

internal class ReviewersForFiltersCollector(
    private val downstream: FlowCollector<Result<List<CoachingSession.User>>>
) : FlowCollector<List<AllReviwersForReceivedCoachingSessions>> {
    override suspend fun emit(value: List<AllReviwersForReceivedCoachingSessions>) {
        // Order and size are kept, so an empty row list produces an empty successful list rather
        // than an error.
        val response = value.map { it.toCoachingReviewer() }
        downstream.emit(Result.success(response))
    }
}
