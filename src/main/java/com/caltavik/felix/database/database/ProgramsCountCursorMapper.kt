package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor as QueryCursor

internal object ProgramsCountCursorMapper : Function1<QueryCursor, Long> {
  /**
   * Reads the single count column; a null there throws instead of returning 0.
   */
  override fun invoke(cursor: QueryCursor): Long = cursor.getLong(0)!!
}
