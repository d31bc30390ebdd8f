/*
 * Binds syncedAt as a Long to parameter index 1 of the given prepared statement.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class DeleteStalePublicProgramBinder(
  private val syncedAt: Long
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(1, syncedAt)
  }
}
