package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import y80.l_2

internal object RecentlyAssignedCoachingSessionsCountMapper : l_2<SqlCursor, Long> {
    /**
     * Reads the single count column; a null count throws.
     */
    override fun invoke(cursor: SqlCursor): Long = cursor.getLong(0)!!
}
