/*
 * Converts one twelve-column row into a caller-chosen T, turning raw SQLite longs and strings into
 * the Booleans and enum that mapper expects; impl is used only to reach the download-status
 * adapter.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.squareup.sqldelight.db.SqlCursor

/** Reads one cursor row, column by column, and hands the values to [mapper]. */
internal class OfflineHubsReactiveCursorMapper<T : Any>(
  private val mapper: (
    String,
    String,
    String?,
    Boolean?,
    Long,
    MediaDownloadStatus?,
    Boolean,
    Long?,
    Long?,
    Long?,
    Long?,
    Long?,
  ) -> T,
  private val impl: QuaranexQueriesImpl
) : Function1<SqlCursor, T> {
  /**
   * Columns 0, 1, 4 and 6 must be non-null, and !! throws on SQL NULL; integer flags become
   * Booleans, where only 1L is true.
   */
  override fun invoke(cursor: SqlCursor): T {
    return mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)?.let { it == 1L },
      cursor.getLong(4)!!,
      cursor.getString(5)?.let {
        impl.database.QuaraNexDBOAdapter.downloadStatusAdapter.decode(it)
      },
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getLong(10),
      cursor.getLong(11)
    )
  }
}
