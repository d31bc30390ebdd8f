/*
 * Maps each row of a multi-id asset query to an AssetDBO: 24 columns are read by position and
 * passed to the supplied mapper, so the query's column order must stay aligned with the mapper's
 * parameter list.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetFileType
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.database.quaranex.AssetDBO
import com.squareup.sqldelight.db.SqlCursor

private class ByIdsCursorMapper(
  private val mapper: (
    id_: String,
    name: String,
    subtitle: String?,
    created_at: Long,
    modified_at: Long,
    last_synced_at: Long,
    rating: Double?,
    duration: Long,
    version: Int?,
    is_public: Boolean,
    expiryStatus: AssetExpiryStatus,
    expires_at: Long?,
    valid_till: Long?,
    sharingType: AssetSharingType,
    view_count: Long,
    download_count: Long?,
    file_size: Long,
    position: Long,
    ordinal: Long,
    owner: String,
    is_favorite: Boolean,
    width: Long,
    height: Long,
    file_type: AssetFileType?,
  ) -> AssetDBO,
  private val queries: AssetsQueriesImpl
) : Function1<SqlCursor, Any> {
  /**
   * Any NULL in a column read with !! throws; nullable columns such as subtitle, rating,
   * expires_at and download_count may come back null.
   */
  override fun invoke(cursor: SqlCursor): Any {
    // Flags in columns 9 and 20 count as true only for 1, so for example 1 gives true and 0 or 2
    // give false; the version in column 8 is cut to Int, wrapping outside its range; expiry and
    // sharing status must be present to decode, but file type is decoded only when not NULL.
    return mapper(
      cursor.getString(0)!!,
   
      cursor.getString(1)!!,
   
      cursor.getString(2),
   
      cursor.getLong(3)!!,
   
      cursor.getLong(4)!!,
   
      cursor.getLong(5)!!,
   
      cursor.getDouble(6),
   
      cursor.getLong(7)!!,
   
      cursor.getLong(8)?.toInt(),
   
      cursor.getLong(9)!! == 1L,
   
      queries.database.AssetDBOAdapter.expiryStatusAdapter.decode(cursor.getString(10)!!),
   
      cursor.getLong(11),
   
      cursor.getLong(12),
   
      queries.database.AssetDBOAdapter.sharingTypeAdapter.decode(cursor.getString(13)!!),
   
      cursor.getLong(14)!!,
   
      cursor.getLong(15),
   
      cursor.getLong(16)!!,
   
      cursor.getLong(17)!!,
   
      cursor.getLong(18)!!,
   
      cursor.getString(19)!!,
   
      cursor.getLong(20)!! == 1L,
   
      cursor.getLong(21)!!,
   
      cursor.getLong(22)!!,
   
      cursor.getString(23)?.let { queries.database.AssetDBOAdapter.fileTypeAdapter.decode(it) }
   
      )
    }
}
