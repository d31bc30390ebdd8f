/*
 * Binds a module-element sync timestamp and a program id to parameters 1 and 2 of an update
 * statement.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ProgramsQueriesImplUpdateModuleElementSyncAt1(
    private val moduleElementSyncAt: Long,
    private val programId: String
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(binder: SqlPreparedStatement) {
        // The timestamp is already a Long, so it is bound without conversion.
        binder.bindLong(1, moduleElementSyncAt)
        binder.bindString(2, programId)
    }
}
