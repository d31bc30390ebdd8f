/*
 * Holds one submission: its id, media id, parent id, and an optional title, text and second parent
 * id. It has two separate nullable MediaType fields, type and mediaType, so either can be absent
 * on its own.
 */
package com.caltavik.felix.database.reviewer

import com.caltavik.felix.beans.enums.MediaType

data class LernerSubmissions(
    val id: String,
    val type: MediaType?,
    val title: String?,
    val mediaId: String,
    val mediaType: MediaType?,
    val parentId: String,
    val text: String?,
    val secondaryParentId: String?
) {
    override fun toString(): String = """
  |LernerSubmissions [
  |  id: $id
  |  type: $type
  |  title: $title
  |  mediaId: $mediaId
  |  mediaType: $mediaType
  |  parentId: $parentId
  |  text: $text
  |  secondaryParentId: $secondaryParentId
  |]
  """.trimMargin()
}
