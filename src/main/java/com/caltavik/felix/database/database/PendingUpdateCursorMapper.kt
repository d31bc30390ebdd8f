/*
 * Converts one eighteen-column row into a caller-chosen T, reading columns by position and passing
 * the converted values to mapper in that same order.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.squareup.sqldelight.db.SqlCursor

/** Reads one cursor row, column by column, and hands the values to [mapper]. */
internal class PendingUpdateCursorMapper<T : Any>(
  private val mapper: (
    String,
    String,
    Long,
    String?,
    Int,
    Long,
    Long,
    String?,
    Int?,
    Int?,
    Int?,
    Int?,
    MediaDownloadStatus?,
    Boolean?,
    Boolean?,
    Boolean,
    String,
    String?,
  ) -> T,
  private val impl: QuaranexQueriesImpl
) : Function1<SqlCursor, T> {
  /**
   * Columns 4 and 8 to 11 are read as Long and narrowed to Int; flags 13 to 15 are true only for
   * 1L; !! on columns 0 to 2, 4 to 6, 15 and 16 throws on SQL NULL.
   */
  override fun invoke(cursor: SqlCursor): T {
    return mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3),
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!,
      cursor.getLong(6)!!,
      cursor.getString(7),
      cursor.getLong(8)?.toInt(),
      cursor.getLong(9)?.toInt(),
      cursor.getLong(10)?.toInt(),
      cursor.getLong(11)?.toInt(),
      cursor.getString(12)?.let {
        // The status text is decoded through the adapter reached via impl, and a null column stays
        // null without calling it.
        impl.database.QuaraNexDBOAdapter.downloadStatusAdapter.decode(it)
      },
      cursor.getLong(13)?.let { it == 1L },
      cursor.getLong(14)?.let { it == 1L },
      cursor.getLong(15)!! == 1L,
      cursor.getString(16)!!,
      cursor.getString(17)
    )
  }
}
