/*
 * Maps each list of learners grouped by module type into coaching session users with
 * toCoachingLearner and forwards the list downstream as a success result. An empty list passes
 * through as an empty successful list, and element order is kept.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.mappers.toCoachingLearner
import com.caltavik.felix.database.coaching.dashboard.feedback.LearnersByModuleType
import kotlinx.coroutines.flow.FlowCollector

internal class LearnersForFiltersCollector(
    private val downstream: FlowCollector<Result<List<CoachingSession.User>>>,
) : FlowCollector<List<LearnersByModuleType>> {

    override suspend fun emit(value: List<LearnersByModuleType>) {
        downstream.emit(Result.success(value.map { it.toCoachingLearner() }))
    }
}
