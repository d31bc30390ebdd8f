/*
 * Reads column 0 of a row as a Long, and throws if it is null.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1

internal object UpcomingCoachingSessionsCountMapper : Function1<SqlCursor, Long> {
  override operator fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
}
