/*
 * Binds size to placeholder 1 and id to placeholder 2 of a prepared statement, an order the
 * statement's parameter positions must match.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class UpdateSizeBinder(
  private val size: Long?,
  private val id: String,
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(binder: SqlPreparedStatement): Unit {
    binder.bindLong(1, size)
    binder.bindString(2, id)
  }
}
