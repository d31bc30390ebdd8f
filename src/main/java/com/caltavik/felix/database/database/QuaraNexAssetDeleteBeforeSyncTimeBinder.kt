/*
 * Binds the stored sync time to parameter 1 of a prepared statement when SqlDelight runs this
 * binder.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class QuaraNexAssetDeleteBeforeSyncTimeBinder(
  private val syncTime: Long
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(1, syncTime)
  }
}
