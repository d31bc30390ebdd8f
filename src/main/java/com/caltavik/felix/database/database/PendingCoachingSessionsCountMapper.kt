/*
 * Returns column zero of a count row as a Long; a null throws.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor

object PendingCoachingSessionsCountMapper : Function1<SqlCursor, Long> {
    override fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
  }
