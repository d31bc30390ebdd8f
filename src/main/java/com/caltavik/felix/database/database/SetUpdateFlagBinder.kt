/*
 * Binds updateState, widened to Long, then updatedAt and id to parameters 1, 2 and 3, in that
 * order, when SqlDelight runs the statement.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class SetUpdateFlagBinder(
  private val updateState: Int,
  private val updatedAt: Long,
  private val id: String
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(1, updateState.toLong())
    statement.bindLong(2, updatedAt)
    statement.bindString(3, id)
  }
}
