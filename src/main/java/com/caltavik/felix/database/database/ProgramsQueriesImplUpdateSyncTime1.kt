/*
 * Binds a sync timestamp and a program id to the two parameters of an update statement.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ProgramsQueriesImplUpdateSyncTime1(
    private val syncedAt: Long,
    private val programId: String
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(binder: SqlPreparedStatement) {
        // syncedAt fills parameter 1 and programId fills parameter 2.
        binder.bindLong(1, syncedAt)
        binder.bindString(2, programId)
    }
}
