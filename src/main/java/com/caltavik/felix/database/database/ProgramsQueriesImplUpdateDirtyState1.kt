/*
 * Binds a new dirty state and the target program id to the two parameters of an update statement.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ProgramsQueriesImplUpdateDirtyState1(
    private val dirtyState: Int,
    private val programId: String
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(binder: SqlPreparedStatement) {
        // Indexes are 1-based, so dirtyState fills the first parameter.
        binder.bindLong(1, dirtyState.toLong())
        binder.bindString(2, programId)
    }
}
