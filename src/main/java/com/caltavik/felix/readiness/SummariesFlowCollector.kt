package com.caltavik.felix.readiness

import com.caltavik.felix.database.program.ProgramDBO
import com.caltavik.felix.readiness.beans.program.ProgramList
import com.caltavik.felix.readiness.mapper.asModelDataList
import kotlinx.coroutines.flow.FlowCollector

internal class SummariesFlowCollector<T>(
    private val downstream: FlowCollector<List<ProgramList.ProgramSummary>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each emission must be a List<ProgramDBO>; element types go unchecked at runtime because
        // of erasure.
        val summaries = (value as List<ProgramDBO>).asModelDataList()
        downstream.emit(summaries)
    }
}
