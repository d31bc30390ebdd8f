/*
 * Reads nine columns into the supplied mapper. Columns 0 and 2 must be non-null or !! throws,
 * column 3 becomes true only for 1, and columns 4 to 8 stay nullable Longs.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.internal.Lambda

internal class QuaraNexAssetDownloadCountsCursorMapper<T>(
  private val
      mapper:
      (String, String?, String, Boolean?, Long?, Long?, Long?, Long?, Long?) ->
      T
) : Lambda<T>(1), (SqlCursor) -> T {
  override fun invoke(cursor: SqlCursor): T =
      mapper(
          cursor.getString(0)!!,
          cursor.getString(1),
          cursor.getString(2)!!,
          cursor.getLong(3)?.let { it == 1L },
          cursor.getLong(4),
          cursor.getLong(5),
          cursor.getLong(6),
          cursor.getLong(7),
          cursor.getLong(8),
      )
}
