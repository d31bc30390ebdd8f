/*
 * Provides the default mapper that turns six paginated search values into a
 * SearchProgramWithPagination.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.program.SearchProgramWithPagination

/**
 * Values pass straight through, in the same order ProgramsQueriesImplSearchProgramWithPagination1
 * reads them from the cursor.
 */
internal val SearchProgramWithPagination: (
    programId: String,
    name: String,
    description: String?,
    completionHours: Int,
    index: Int,
    updatedAt: Long
) -> SearchProgramWithPagination = {
    programId, name, description, completionHours, index, updatedAt ->
    SearchProgramWithPagination(
        programId,
        name,
        description,
        completionHours,
        index,
        updatedAt
    )
}
