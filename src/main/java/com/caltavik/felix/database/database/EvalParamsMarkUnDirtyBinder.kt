/*
 * Binds the five key values userId, entityId, reviewerId, sessionNo and entityVersion to
 * placeholders 1 to 5 of a prepared statement, in that order, which must match the statement.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

private class EvalParamsMarkUnDirtyBinder(
    private val userId: String,
    private val entityId: String,
    private val reviewerId: String,
    private val sessionNo: Int,
    private val entityVersion: Int
) :
        Function1<SqlPreparedStatement, Unit> {
    override fun invoke(binder: SqlPreparedStatement) {
        binder.bindString(1, userId)
        binder.bindString(2, entityId)
        binder.bindString(3, reviewerId)
        binder.bindLong(4, sessionNo.toLong())
        binder.bindLong(5, entityVersion.toLong())
    }
}
