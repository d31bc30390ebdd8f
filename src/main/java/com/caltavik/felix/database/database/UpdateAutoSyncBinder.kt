package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the auto sync flag (stored as 1 or 0) and the id of the updateAutoSync statement.
internal class UpdateAutoSyncBinder(
  private val autoSync: Boolean?,
  private val id: String,
) : (SqlPreparedStatement) -> Unit {

  override fun invoke(statement: SqlPreparedStatement) {
    // A null autoSync binds SQL NULL rather than 0.
    statement.bindLong(1, autoSync?.let { if (it) 1L else 0L })
    statement.bindString(2, id)
  }
}
