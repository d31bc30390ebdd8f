package com.caltavik.felix.database.database

import app.db.b_2
import y80.l_2

internal object RecentlyAssignedCoachingSessionsCountMapper : l_2<b_2, Long> {
    /**
     * Reads the single count column; a null count throws.
     */
    override fun invoke(cursor: b_2): Long = cursor.getLong(0)!!
}
