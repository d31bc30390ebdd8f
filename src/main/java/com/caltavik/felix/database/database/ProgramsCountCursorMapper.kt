/*
 * Turns a count query's row into its first column as a Long.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor

internal object ProgramsCountCursorMapper : Function1<SqlCursor, Long> {
  override fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
}
