package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the notification flag (stored as 1 or 0) and the ids of the updateIsNotificationShown statement.
internal class UpdateIsNotificationShownBinder(
  private val isNotificationShown: Boolean,
  private val ids: Collection<String>,
) : (SqlPreparedStatement) -> Unit {

  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(1, if (isNotificationShown) 1L else 0L)
    // Ids start at parameter 2, after the flag, so two ids bind to positions 2 and 3.
    ids.forEachIndexed { index, it ->
      statement.bindString(index + 2, it)
    }
  }
}
