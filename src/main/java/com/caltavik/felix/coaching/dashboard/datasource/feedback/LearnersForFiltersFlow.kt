/*
 * Exposes a learner list flow as a flow of Result-wrapped coaching users. Each collect call
 * subscribes to upstream anew and routes every emitted list through LearnersForFiltersCollector,
 * so the mapping runs lazily for each collection.
 */
package com.caltavik.felix.coaching.dashboard.datasource.feedback

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.database.coaching.dashboard.feedback.LearnersByModuleType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LearnersForFiltersFlow(private val upstream: Flow<List<LearnersByModuleType>>) :
    Flow<Result<List<CoachingSession.User>>> {

    override suspend fun collect(collector: FlowCollector<Result<List<CoachingSession.User>>>) {
        upstream.collect(LearnersForFiltersCollector(collector))
    }
}
