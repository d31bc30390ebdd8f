/*
 * Reads a ten-column program summary row from a cursor and passes the decoded values to a mapper
 * lambda that produces T. ProgramSummaryCreator is the mapper that yields ProgramSummary. Of the
 * ten columns, only accessType goes through an adapter. The three flags are true only when stored
 * as 1, and the counts are narrowed from Long to Int.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import com.caltavik.felix.beans.program.ProgramAccessType

/**
 * The class name differs from the file name, so callers refer to ProgramGridMapper.
 */
internal class ProgramGridMapper<T>(
    private val mapper: (
        programId: String,
        name: String,
        thumbUrl: String?,
        moduleCount: Int,
        completedModuleCount: Int,
        accessType: ProgramAccessType?,
        sequentialUnlockingEnabled: Boolean,
        pinned: Boolean,
        ratingEnabled: Boolean,
        averageRating: Double?,
    ) -> T,
    private val queries: ProgramsQueriesImpl,
) : Function1<SqlCursor, T> {
    override fun invoke(cursor: SqlCursor): T {
        // Columns 0, 1, 3, 4 and 6 to 8 must be non-null, or the !! assertion throws. thumbUrl,
        // accessType and averageRating may be NULL and pass through as null.
        return mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getLong(3)!!.toInt(),
            cursor.getLong(4)!!.toInt(),
            cursor.getString(5)?.let { queries.database.ProgramDBOAdapter.accessTypeAdapter.decode(it) },
            cursor.getLong(6)!! == 1L,
            cursor.getLong(7)!! == 1L,
            cursor.getLong(8)!! == 1L,
            cursor.getDouble(9),
        )
    }
}
