/*
 * Reads the first column of a count row as a non-null Long.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor

internal object CountByLearnerIdCursorMapper : (SqlCursor) -> Long {
  override fun invoke(cursor: SqlCursor): Long {
    return cursor.getLong(0)!! 
  }
}
