/*
 * Fills the five parameter slots of the updateDownloadStatusAndCounts statement in placeholder
 * order, turning nullable Kotlin values into SQL values, with the status encoded by the adapter
 * reached through queries.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the encoded download status, the asset counts and the id of the updateDownloadStatusAndCounts statement.
internal class UpdateDownloadStatusAndCountsBinder(
  private val downloadStatus: MediaDownloadStatus?,
  private val successAssetCount: Int?,
  private val failedAssetCount: Int?,
  private val totalSaveAssetCount: Int?,
  private val id: String,
  private val queries: QuaranexQueriesImpl,
) : (SqlPreparedStatement) -> Unit {

  override fun invoke(execute: SqlPreparedStatement) {
    // A null status skips the adapter and binds NULL; any other status is encoded to a string
    // first.
    execute.bindString(1, downloadStatus?.let { queries.database.QuaraNexDBOAdapter.downloadStatusAdapter.encode(it) })
    // Counts are widened from Int to Long, and a null count binds NULL.
    execute.bindLong(2, successAssetCount?.let { it.toLong() })
    execute.bindLong(3, failedAssetCount?.let { it.toLong() })
    execute.bindLong(4, totalSaveAssetCount?.let { it.toLong() })
    execute.bindString(5, id)
  }
}
