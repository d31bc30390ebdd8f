/*
 * Presents the reviewer rows flow as a Flow of Result reviewer lists, handing each collection to
 * ReviewersForFiltersCollector for the mapping.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.AllReviwersForReceivedCoachingSessions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReviewersForFiltersFlow(
    private val source: Flow<List<AllReviwersForReceivedCoachingSessions>>
) : Flow<Result<List<CoachingSession.User>>> {
    override suspend fun collect(collector: FlowCollector<Result<List<CoachingSession.User>>>) {
        // Exceptions from the source are not caught here and reach the caller of collect.
        source.collect(ReviewersForFiltersCollector(collector))
    }
}
