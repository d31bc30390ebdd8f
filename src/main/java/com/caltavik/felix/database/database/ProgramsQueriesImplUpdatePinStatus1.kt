/*
 * Binds the four values of a pin update in a fixed order: pinned flag, dirty state, update time,
 * then program id.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ProgramsQueriesImplUpdatePinStatus1(
    private val pinned: Boolean,
    private val dirtyState: Int,
    private val updatedAt: Long,
    private val programId: String
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(binder: SqlPreparedStatement) {
        // The Boolean is stored as 1 or 0, because the binder takes it through bindLong.
        binder.bindLong(1, if (pinned) 1L else 0L)
        binder.bindLong(2, dirtyState.toLong())
        binder.bindLong(3, updatedAt)
        binder.bindString(4, programId)
    }
}
