package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class DeleteByIdBinder(
  private val programId: String
) : Function1<SqlBinder, Unit> {
  override fun invoke(cursor: SqlBinder) {
    // SQL parameters are 1-based, so the id binds at index 1.
    cursor.bindString(1, programId)
  }
}
