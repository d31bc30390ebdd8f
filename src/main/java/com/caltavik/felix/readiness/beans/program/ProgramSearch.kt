/*
 * Defines the types for a program text search. A Request pairs a query string with paging info.
 * Each Program result reports itself as a PROGRAMS searchable item. ProgramSearchResult holds one
 * page of results with the total count, offset and hasMore flag.
 */
package com.caltavik.felix.readiness.beans.program

import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.beans.search.SearchType
import com.caltavik.felix.beans.search.Searchable

interface ProgramSearch {
    class Request(
        val searchQuery: String,
        val pageInfo: PageInfo
    )

    class Program (
        val id: String,
        val name: String,
        val thumb: String?,
        val moduleCount: Int,
        val completedModuleCount: Int,
        val accessType: ProgramAccessType
    ): Searchable {
        override val searchableType: SearchType
            get() = SearchType.PROGRAMS
    }
    class ProgramSearchResult(
        var totalPrograms : Int,
        var programs : List<Program>,
        var offset : Int?,
        var hasMore : Boolean
    )
}
