/*
 * Turns one row of a paginated search cursor into a caller-chosen type by reading six columns by
 * position and handing them to the supplied mapper.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor

internal class ProgramsQueriesImplSearchProgramWithPagination1<out R : Any> internal constructor(
    private val mapper: (
        programId: String,
        name: String,
        description: String?,
        completionHours: Int,
        index: Int,
        updatedAt: Long
    ) -> R
) : Function1<SqlCursor, R> {
    /**
     * Only column 2 (description) may be null; the other columns are forced with !!, so a null
     * there throws. Columns 3 and 4 are read as Long and narrowed with toInt().
     */
    override fun invoke(cursor: SqlCursor) =
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getLong(3)!!.toInt(),
            cursor.getLong(4)!!.toInt(),
            cursor.getLong(5)!!
        )
}
