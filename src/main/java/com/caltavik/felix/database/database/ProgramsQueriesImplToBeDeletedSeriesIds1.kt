/*
 * Reads the first cursor column as a String; a null value throws.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor

internal object ProgramsQueriesImplToBeDeletedSeriesIds1 : Function1<SqlCursor, String> {
    override fun invoke(cursor: SqlCursor) = cursor.getString(0)!!
}
