/*
 * Binds the stored sync time to parameter 1 of a prepared statement whenever SqlDelight runs this
 * binder.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class AssetHubsDeleteBeforeSyncTimeBinder(
  private val syncTime: Long
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(1, syncTime)
  }
}
