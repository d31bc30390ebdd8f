/*
 * Maps each emitted list of ProgramDBO rows into a ProgramList.Response, pairing the page with a
 * count of matching programs read from the local datastore.
 */
package com.caltavik.felix.readiness

import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.database.program.ProgramDBO
import com.caltavik.felix.readiness.beans.program.ProgramList
import com.caltavik.felix.readiness.mapper.asProgramList
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramsFlowCollector<T>(
    private val downstream: FlowCollector<ProgramList.Response>,
    private val repository: ProgramRepository,
    private val request: ProgramList.Request,
    private val actionId: ActionId
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast does not check element types, and a value that is not a list throws
        // ClassCastException.
        val programList = (value as List<ProgramDBO>).asProgramList()
        // The count uses the request's access types and the names of its program-state filters, so
        // total covers all matching programs, not only this page.
        val programCount = repository.localDatastore.programsCount(
            accessTypes = request.accessType,
            filterTypes = request.filters.programStates.map { programState -> programState.name },
            actionId = actionId
        )

        // hasMore compares offset plus page size with the count: offset 20 with 10 programs and a
        // count of 30 gives false, while a count of 45 gives true.
        val response = ProgramList.Response(
            programs = programList,
            pageInfo = PageInfo.from(programList.size, request.offset),
            hasMore = ((request.offset + programList.size) != programCount),
            total = programCount
        )
        downstream.emit(response)
    }
}
