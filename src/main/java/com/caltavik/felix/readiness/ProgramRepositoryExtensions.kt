/*
 * Pages programs out of the local datastore and turns each stored row into a ProgramList.Program.
 * Request fields become plain names before the query.
 */
package com.caltavik.felix.readiness

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.caltavik.felix.readiness.beans.program.ProgramList
import com.caltavik.felix.readiness.local.programsAsPage
import com.caltavik.felix.readiness.mapper.asProgram
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun ProgramRepository.programsAsPage(
    request: ProgramList.Request,
    config: PagingConfig,
    actionId: ActionId
): Flow<PagingData<ProgramList.Program>> {
    // Pager calls the factory each time it needs a new paging source, so every source reuses the
    // same captured request and actionId. A null initialKey means the first load gets a null key.
    val pagerFlow = Pager(
        config = config,
        pagingSourceFactory = {
            localDatastore.programsAsPage(
                accessTypes = request.accessType,
                filterTypes = request.filters.programStates.map { it.name },
                sorting = request.sortOrder.name,
                actionId = actionId
            )
        },
        initialKey = null,
    ).flow

    // Rows are converted page by page as pages are emitted, and the paging behaviour stays the
    // same.
    return pagerFlow.map { pagingData ->
        pagingData.map { it.asProgram() }
    }
}
