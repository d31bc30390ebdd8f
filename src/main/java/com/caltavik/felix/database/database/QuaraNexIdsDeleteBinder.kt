/*
 * Binds every id to consecutive string parameters from 1 in iteration order; an empty collection
 * binds nothing.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class QuaraNexIdsDeleteBinder(
  private val quaraNexIds: Collection<String>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    quaraNexIds.forEachIndexed { index, it ->
      statement.bindString(index + 1, it)
    }
  }
}
