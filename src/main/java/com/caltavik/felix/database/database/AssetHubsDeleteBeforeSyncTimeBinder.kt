package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class AssetHubsDeleteBeforeSyncTimeBinder(
  private val syncTime: Long
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(execute: SqlPreparedStatement) {
    // Statement placeholders start at 1, and this statement has only one.
    execute.bindLong(1, syncTime)
  }
}
