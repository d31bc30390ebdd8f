/*
 * Presents a nullable count flow as a Flow of Result values by delegating each collection.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecentlyReviewedSessionsCountFlow(
    private val source: Flow<Long?>
) : Flow<Result<Long>> {
    override suspend fun collect(collector: FlowCollector<Result<Long>>) {
        // Every collect call collects the source again, and the collector turns each null into
        // zero.
        source.collect(RecentlyReviewedSessionsCountCollector(downstream = collector))
    }
}
