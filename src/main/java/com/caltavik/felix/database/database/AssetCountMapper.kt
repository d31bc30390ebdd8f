/*
 * Reads column 0 of a row as a Long count, throwing if it is SQL NULL.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor

private object AssetCountMapper : Function1<SqlCursor, Long> {
  override fun invoke(cursor: SqlCursor): Long {
    return cursor.getLong(0)!!
  }
}
