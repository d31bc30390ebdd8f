/*
 * Turns each list of database programs from the source into a paged ProgramList.Response by
 * collecting the source through a ProgramsFlowCollector built from the request and actionId.
 */
package com.caltavik.felix.readiness

import com.caltavik.felix.readiness.beans.program.ProgramList
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramsFlow(
    private val source: Flow<Any?>,
    private val repository: ProgramRepository,
    private val request: ProgramList.Request,
    private val actionId: ActionId
) : Flow<ProgramList.Response> {

    override suspend fun collect(
        collector: FlowCollector<ProgramList.Response>
    ) {
        // The collector reads the request's offset, access types and filters again on every
        // emission.
        source.collect(
            ProgramsFlowCollector(
                downstream = collector,
                repository = repository,
                request = request,
                actionId = actionId
            )
        )
    }
}
