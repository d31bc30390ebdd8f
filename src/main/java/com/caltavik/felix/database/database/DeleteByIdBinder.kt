/*
 * Binds programId to parameter index 1, because SQLDelight parameter indexes start at 1.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class DeleteByIdBinder(
  private val programId: String
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, programId)
  }
}
