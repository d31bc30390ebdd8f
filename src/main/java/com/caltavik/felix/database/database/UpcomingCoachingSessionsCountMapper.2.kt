package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor

/**
 * Reads the count from column 0. A null there throws rather than being treated as zero.
 */
internal object UpcomingCoachingSessionsCountMapper : Function1<SqlCursor, Long> {
  override fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
}
