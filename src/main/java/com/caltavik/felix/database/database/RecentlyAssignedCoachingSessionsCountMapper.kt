package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor

/**
 * Maps the single-column count result of the recently-assigned query.
 */
object RecentlyAssignedCoachingSessionsCountMapper : Function1<SqlCursor, Long> {
    /**
     * Throws NullPointerException if column 0 is NULL.
     */
    override fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
  }
