/*
 * Binds a module-user-element sync timestamp and a program id to parameters 1 and 2 of an update
 * statement.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ProgramsQueriesImplUpdateModuleUserElementSyncAt1(
    private val moduleUserElementSyncAt: Long,
    private val programId: String
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(binder: SqlPreparedStatement) {
        binder.bindLong(1, moduleUserElementSyncAt)
        // The program id is always the last parameter here.
        binder.bindString(2, programId)
    }
}
