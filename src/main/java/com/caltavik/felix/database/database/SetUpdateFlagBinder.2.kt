package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.Function1

private class SetUpdateFlagBinder(
    private val updateState: Long,
    private val updatedAt: Long?,
    private val id: String
) : Function1<SqlPreparedStatement, Unit> {
    public override fun invoke(binder: SqlPreparedStatement) {
        binder.bindLong(1, updateState)
        // A null updatedAt binds SQL NULL.
        binder.bindLong(2, updatedAt)
        binder.bindString(3, id)
    }
}
