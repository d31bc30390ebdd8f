/*
 * Returns column zero of the recently assigned count row as a Long; null throws.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1

internal object RecentlyAssignedCoachingSessionsCountMapper : Function1<SqlCursor, Long> {
    override fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
}
