/*
 * Turns one cursor row into an AssetsForHubIds value by reading ten columns by position and
 * passing them, in the same order, to the supplied mapper.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.database.quaranex.AssetsForHubIds
import com.squareup.sqldelight.db.SqlCursor

private class AssetsForHubIdsCursorMapper(
  private val mapper: (id: String, name: String, type: MediaType?, description: String?, size: Long?, path: String?, url: String?, hash: String?, thumbnail_url: String?, download_status: MediaDownloadStatus?) -> AssetsForHubIds,
  private val queries: AssetsQueriesImpl
) : Function1<SqlCursor, Any> {
  override fun invoke(cursor: SqlCursor): Any {
    // Columns 0 and 1 must be non-null or the !! throws; columns 2 and 9 are decoded through the
    // database's adapters only when present, so a NULL stays null instead of reaching decode.
    return mapper(
      cursor.getString(0)!!,
   
      cursor.getString(1)!!,
   
      cursor.getString(2)?.let { queries.database.SupportedDocumentAdapter.mediaTypeAdapter.decode(it) },
   
      cursor.getString(3),
   
      cursor.getLong(4),
   
      cursor.getString(5),
   
      cursor.getString(6),
   
      cursor.getString(7),
   
      cursor.getString(8),
   
      cursor.getString(9)?.let { queries.database.MediaAdapter.downloadStatusAdapter.decode(it) }
   
      )
    }
}
