/*
 * Converts the first cursor column to a Boolean that is true only for 1.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor

internal object ProgramsQueriesImplSequentialUnlockingEnabled1 : Function1<SqlCursor, Boolean> {
    override fun invoke(cursor: SqlCursor) = cursor.getLong(0)!! == 1L
}
