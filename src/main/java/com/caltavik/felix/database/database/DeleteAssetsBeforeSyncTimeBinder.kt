/*
 * Binds the given sync time to the statement's first parameter; SQL parameter indexes start at 1.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

private class DeleteAssetsBeforeSyncTimeBinder(private val syncTime: Long) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(binder: SqlPreparedStatement) {
    with(syncTime) {
      binder.bindLong(1, this@with)
    }
  }
}
