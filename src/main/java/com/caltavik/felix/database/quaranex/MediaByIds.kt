/*
 * Immutable media row with a required id and name, plus a nullable media type, media id and
 * downloaded path.
 */
package com.caltavik.felix.database.quaranex

import com.caltavik.felix.beans.enums.MediaType

data class MediaByIds(
    val id: String,
    val name: String,
    val mediaType: MediaType?,
    val mediaId: String?,
    val downloadedUrlPath: String?
) {
  /**
   * A null field prints as the text null, not as an empty string.
   */
  override fun toString(): String = """
  |MediaByIds [
  |  id: $id
  |  name: $name
  |  mediaType: $mediaType
  |  mediaId: $mediaId
  |  downloadedUrlPath: $downloadedUrlPath
  |]
  """.trimMargin()
}
