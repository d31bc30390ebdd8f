/*
 * Reads column 0 of the current cursor row as a Long, and throws if that column is NULL.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor

internal object ModuleElementSyncAtMapper : Function1<SqlCursor, Long> {
    override fun invoke(cursor: SqlCursor): Long {
        return cursor.getLong(0)!!
    }
}
