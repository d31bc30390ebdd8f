/*
 * Forwards the eight values SupportedDocumentCursorMapper reads to the SupportedDocument
 * constructor by position. The two unnamed MediaType? parameters become type and mediaType in that
 * order, so swapping them compiles but swaps the fields.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.database.media.SupportedDocument

internal val SupportedDocumentMapper: (
  id: String,
  MediaType?,
  size: String?,
  mediaId: String,
  MediaType?,
  parentId_: String,
  cast: String?,
  verificationType: String?,
) -> SupportedDocument = { id, type, size, mediaId, mediaType, parentId_, cast, verificationType
    ->
  SupportedDocument(
    id,
    type,
    size,
    mediaId,
    mediaType,
    parentId_,
    cast,
    verificationType
  )
}
