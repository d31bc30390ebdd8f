/*
 * Maps a user-series-entity row to T by reading eight columns by index and decoding the invite
 * type through queries.database.UserSeriesEntityAdapter. UserSeriesEntityCreator matches its
 * mapper type.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.InviteType
import com.squareup.sqldelight.db.SqlCursor

// Reads one selectAllUserSeriesEntity row from the cursor and hands it to the mapper.
internal class SelectAllUserSeriesEntityCursorMapper<T : Any>(
  private val mapper: (
    content_access: Boolean?,
    entityId: String,
    inviteType: InviteType,
    content_access_time: Long,
    expiry_time: Long,
    series: String,
    position: Long,
    is_optional: Boolean?
  ) -> T,
  private val queries: EntityQueriesImpl
) : (SqlCursor) -> T {
  /**
   * Only columns 0 and 7 may be NULL, and they then map to null; a NULL anywhere else throws
   * through !!. Flags count as true only when stored as 1, and position stays a Long.
   */
  override fun invoke(cursor: SqlCursor): T =
    mapper(
      cursor.getLong(0)?.let { it == 1L },
      cursor.getString(1)!!,
      queries.database.UserSeriesEntityAdapter.inviteTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!,
      cursor.getLong(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getLong(7)?.let { it == 1L }
    )
}
