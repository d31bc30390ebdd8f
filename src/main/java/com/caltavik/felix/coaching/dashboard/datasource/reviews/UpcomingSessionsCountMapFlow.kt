/*
 * Adapts a nullable Long count flow into a Result flow: collecting forwards each value through
 * UpcomingSessionsCountCollector, turning null into zero.
 */
package com.caltavik.felix.coaching.dashboard.datasource.reviews

import com.caltavik.felix.beans.data.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpcomingSessionsCountMapFlow(val initialGefFlow : Flow<Long?>) :
    Flow<Result<Long>> {

    override suspend fun collect(collector: FlowCollector<Result<Long>>) {
        initialGefFlow.collect(UpcomingSessionsCountCollector(collector))
    }
}
