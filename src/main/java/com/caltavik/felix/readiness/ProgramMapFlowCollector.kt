/*
 * Passes each program result downstream, first deleting the program from the local datastore
 * whenever the result carries a SERIES_ACCESS_DENIED error.
 */
package com.caltavik.felix.readiness

import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramMapFlowCollector<T>(
    private val downstream: FlowCollector<T>,
    private val repository: ProgramRepository,
    private val programId: String,
    private val actionId: ActionId
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a Result fails here with a ClassCastException.
        val result = value as Result<*>
        val error = result.errorOrNull()
        // The program is no longer accessible, so drop the locally cached copy
        if (error?.code == ErrorCodes.SERIES_ACCESS_DENIED) {
            repository.localDatastore.deleteProgramById(programId, actionId)
        }

        // This runs after the deletion, so downstream sees the error only once the local copy is
        // gone.
        downstream.emit(value)
    }
}
