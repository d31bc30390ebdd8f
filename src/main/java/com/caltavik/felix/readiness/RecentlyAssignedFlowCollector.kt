/*
 * Converts each emitted list of ProgramDBO rows into ProgramSummary models with asModelData, one
 * per row, and emits the resulting list downstream.
 */
package com.caltavik.felix.readiness

import com.caltavik.felix.database.program.ProgramDBO
import com.caltavik.felix.readiness.beans.program.ProgramList
import com.caltavik.felix.readiness.mapper.asModelData
import kotlinx.coroutines.flow.FlowCollector

internal class RecentlyAssignedFlowCollector<T>(
    private val downstream: FlowCollector<List<ProgramList.ProgramSummary>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // An empty list maps to an empty list, which is still emitted.
        val programList = (value as List<ProgramDBO>).map { programDBO ->
            programDBO.asModelData()
        }

        downstream.emit(programList)
    }
}
