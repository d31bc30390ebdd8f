/*
 * Reads column 0 of a per-reviewer count row as a Long, and a null value throws.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor

internal object CountCoachingSessionsByReviewerIdRowMapper : Function1<SqlCursor, Long> {
  override operator fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
}
