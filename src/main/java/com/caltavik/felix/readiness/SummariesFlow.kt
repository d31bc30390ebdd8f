/*
 * Adapts a source flow of database ProgramSummary lists into model ProgramSummary lists by
 * collecting it through a SummariesFlowCollector, with a new one for each collection.
 */
package com.caltavik.felix.readiness

import com.caltavik.felix.readiness.beans.program.ProgramList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SummariesFlow(
    private val source: Flow<Any?>
) : Flow<List<ProgramList.ProgramSummary>> {

    override suspend fun collect(
        collector: FlowCollector<List<ProgramList.ProgramSummary>>
    ) {
        source.collect(
            SummariesFlowCollector(
                downstream = collector
            )
        )
    }
}
