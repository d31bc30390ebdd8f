/*
 * Holds one supported-document row that links a media to a parent, with a multi-line toString for
 * logging and an Adapter that supplies the MediaType column conversions.
 */
package com.caltavik.felix.database.media

import com.caltavik.felix.beans.enums.MediaType
import com.squareup.sqldelight.ColumnAdapter

public data class SupportedDocument(
  public val id: String,
  public val type: MediaType?,
  public val title: String?,
  public val mediaId: String,
  public val mediaType: MediaType?,
  public val parentId: String,
  public val secondaryParentId: String?,
  public val text: String?,
) {
  public override fun toString(): String = """
  |SupportedDocument [
  |  id: $id
  |  type: $type
  |  title: $title
  |  mediaId: $mediaId
  |  mediaType: $mediaType
  |  parentId: $parentId
  |  secondaryParentId: $secondaryParentId
  |  text: $text
  |]
  """.trimMargin()
  /**
   * Both adapters convert MediaType to and from its stored String form, one for type and one for
   * mediaType.
   */
  public class Adapter(
    public val typeAdapter: ColumnAdapter<MediaType, String>,
    public val mediaTypeAdapter: ColumnAdapter<MediaType, String>,
  )
}
