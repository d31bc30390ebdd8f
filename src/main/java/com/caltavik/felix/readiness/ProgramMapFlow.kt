/*
 * Wraps a flow of program results so that each collection runs the source through a
 * ProgramMapFlowCollector. That collector deletes the locally stored program when a result reports
 * series access denied, then forwards every value unchanged; programId and actionId are passed
 * through to it.
 */
package com.caltavik.felix.readiness

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.readiness.beans.program.InsideProgram
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramMapFlow(
    private val source: Flow<Result<out InsideProgram.Program>>,
    private val repository: ProgramRepository,
    private val programId: String,
    private val actionId: ActionId
) : Flow<Result<out InsideProgram.Program>> {

    override suspend fun collect(
        collector: FlowCollector<Result<out InsideProgram.Program>>
    ) {
        // Each call to collect starts a fresh collection of source with a new collector.
        source.collect(
            ProgramMapFlowCollector(
                downstream = collector,
                repository = repository,
                programId = programId,
                actionId = actionId
            )
        )
    }
}
