/*
 * Binds the ids to consecutive one-based parameters in iteration order, so [a, b] fills indexes 1
 * and 2.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class DeleteByIdsBinder(
  private val programIds: Collection<String>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // An empty collection binds nothing.
    programIds.forEachIndexed { index, value ->
      statement.bindString(index + 1, value)
    }
  }
}
