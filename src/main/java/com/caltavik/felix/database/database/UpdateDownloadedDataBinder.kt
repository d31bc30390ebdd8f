/*
 * Binds four fixed values to placeholders 1 to 4 of a prepared statement, then one placeholder per
 * id starting at 5.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class UpdateDownloadedDataBinder(
  private val downloadedUrlPath: String,
  private val size: Long?,
  private val downloadProgress: Long?,
  private val downloadStatus: String,
  private val id: Collection<String>,
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(binder: SqlPreparedStatement): Unit {
    binder.bindString(1, downloadedUrlPath)
    binder.bindLong(2, size)
    binder.bindLong(3, downloadProgress)
    binder.bindString(4, downloadStatus)
    // ids are bound after the four fixed parameters
    var index = 0
    id.forEach { 
      // The first id goes to placeholder 5, so ids a, b, c fill 5, 6 and 7 in iteration order. The
      // statement needs exactly 4 + id.size placeholders.
      binder.bindString(index + 5, it)
      index++
    }
  }
}
