/*
 * Builds Paging 3 sources over the programs table with SQLDelight's QueryPagingSource. The
 * ProgramsQueries extension supplies a count query and a page query that share the same filters.
 * The ProgramLocalDatasource extension resolves the global database before delegating to it.
 */
package com.caltavik.felix.readiness.local

import androidx.paging.PagingSource
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.ioDispatcher
import com.caltavik.felix.database.program.ProgramDBO
import com.caltavik.felix.database.program.ProgramsQueries
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.android.paging3.QueryPagingSource

fun ProgramsQueries.programsAsPage(
    accessTypes: List<ProgramAccessType>,
    filterTypes: List<String>,
    sorting: String,
    actionId: ActionId
): PagingSource<Long, ProgramDBO> {
    // The count and page queries get the same filter arguments, including the list size, so the
    // total agrees with the pages. Each page is loaded with the limit and offset the paging source
    // chooses.
    return QueryPagingSource(programsCount(accessTypes, filterTypes.size.toLong(), filterTypes), this, ioDispatcher(), { limit, offset ->
        programs(accessTypes, filterTypes.size.toLong(), filterTypes, sorting, limit, offset)
    })
}

fun ProgramLocalDatasource.programsAsPage(
    accessTypes: List<ProgramAccessType>,
    filterTypes: List<String>,
    sorting: String,
    actionId: ActionId
): PagingSource<Long, ProgramDBO> {
    val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
    return database.database.programsQueries.programsAsPage(accessTypes, filterTypes, sorting, actionId)
}
