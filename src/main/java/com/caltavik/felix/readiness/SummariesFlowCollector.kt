package com.caltavik.felix.readiness

import com.caltavik.felix.database.program.ProgramSummary
import com.caltavik.felix.readiness.beans.program.ProgramList
import com.caltavik.felix.readiness.mapper.asModelDataList
import kotlinx.coroutines.flow.FlowCollector

internal class SummariesFlowCollector<T>(
    private val downstream: FlowCollector<List<ProgramList.ProgramSummary>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each emission must be a List<ProgramSummary>; element types go unchecked at runtime because
        // of erasure.
        val summaries = (value as List<ProgramSummary>).asModelDataList()
        downstream.emit(summaries)
    }
}
