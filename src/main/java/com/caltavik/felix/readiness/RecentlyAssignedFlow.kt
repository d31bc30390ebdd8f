/*
 * Adapts a source flow of ProgramDBO lists into lists of ProgramSummary models by collecting it
 * through a RecentlyAssignedFlowCollector; each collect starts a new collection of the source.
 */
package com.caltavik.felix.readiness

import com.caltavik.felix.readiness.beans.program.ProgramList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecentlyAssignedFlow(
    private val source: Flow<Any?>
) : Flow<List<ProgramList.ProgramSummary>> {

    override suspend fun collect(
        collector: FlowCollector<List<ProgramList.ProgramSummary>>
    ) {
        source.collect(
            RecentlyAssignedFlowCollector(
                downstream = collector
            )
        )
    }
}
