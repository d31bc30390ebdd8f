package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class DeleteStaleAssignedProgramBinder(
  private val syncedAt: Long
) : Function1<SqlBinder, Unit> {
  override fun invoke(cursor: SqlBinder) {
    // syncedAt is the only parameter, so it binds at 1-based index 1.
    cursor.bindLong(1, syncedAt)
  }
}
