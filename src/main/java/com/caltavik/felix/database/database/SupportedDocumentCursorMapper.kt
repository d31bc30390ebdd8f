/*
 * Maps supported-document columns 0 to 7 to the caller's type T through a lambda such as
 * SupportedDocumentMapper. The two MediaType columns are decoded by separate adapters on
 * impl.database.SupportedDocumentAdapter.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaType
import com.squareup.sqldelight.db.SqlCursor

internal class SupportedDocumentCursorMapper<T : Any>(
  private val mapper: (
    id: String,
    MediaType?,
    size: String?,
    mediaId: String,
    MediaType?,
    parentId_: String,
    cast: String?,
    verificationType: String?,
  ) -> T,
  private val impl: MediaQueriesImpl
) : Function1<SqlCursor, T> {
  /**
   * Columns 0, 3 and 5 are asserted with !!, so a null id, mediaId or parentId_ throws. Both type
   * columns pass NULL through as null without decoding.
   */
  public override operator fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getString(0)!!,
        cursor.getString(1)?.let { impl.database.SupportedDocumentAdapter.typeAdapter.decode(it)},
        cursor.getString(2),
        cursor.getString(3)!!,
        cursor.getString(4)?.let { impl.database.SupportedDocumentAdapter.mediaTypeAdapter.decode(it)},
        cursor.getString(5)!!,
        cursor.getString(6),
        cursor.getString(7)
  )
}
