/*
 * Supplies a function value that builds a SearchProgram from seven search-result values.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.database.program.SearchProgram

/**
 * Arguments are forwarded by position, so their order must match the SearchProgram constructor;
 * description and accessType may be null.
 */
internal val SearchProgram: (
    programId: String,
    name: String,
    description: String?,
    completionHours: Int,
    index: Int,
    accessType: ProgramAccessType?,
    searchColumn: String
) -> SearchProgram = { programId, name, description, completionHours, index, accessType, searchColumn ->
    SearchProgram(
        programId,
        name,
        description,
        completionHours,
        index,
        accessType,
        searchColumn
    )
}
