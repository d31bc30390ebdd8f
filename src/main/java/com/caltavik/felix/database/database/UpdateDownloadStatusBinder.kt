package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the encoded download status and the id of the updateDownloadStatus statement.
internal class UpdateDownloadStatusBinder(
  private val downloadStatus: MediaDownloadStatus?,
  private val id: String,
  private val queries: QuaranexQueriesImpl,
) : (SqlPreparedStatement) -> Unit {

  override fun invoke(execute: SqlPreparedStatement) {
    // A null status binds NULL; otherwise the database's downloadStatus adapter turns the enum
    // into its stored string.
    execute.bindString(1, downloadStatus?.let { queries.database.QuaraNexDBOAdapter.downloadStatusAdapter.encode(it) })
    execute.bindString(2, id)
  }
}
