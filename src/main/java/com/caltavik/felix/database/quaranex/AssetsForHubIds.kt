/*
 * Carries one asset row with its media paths and download status, the row type that
 * AssetsQueries.assetsForHubIds returns; only id and name are non-null.
 */
package com.caltavik.felix.database.quaranex

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType

data class AssetsForHubIds (
      val id: String,
      val name: String,
      val mediaType: MediaType?,
      val mediaId: String?,
      val mediaSize: Long?,
      val processedPath: String?,
      val processedPathHigh: String?,
      val docUrl: String?,
      val mp3Path: String?,
      val downloadStatus: MediaDownloadStatus?
) {
  /**
   * trimMargin drops each leading bar and the blank first and last lines, so a null docUrl prints
   * as the line "  docUrl: null".
   */
  override fun toString(): String = """
  |AssetsForHubIds [
  |  id: $id
  |  name: $name
  |  mediaType: $mediaType
  |  mediaId: $mediaId
  |  mediaSize: $mediaSize
  |  processedPath: $processedPath
  |  processedPathHigh: $processedPathHigh
  |  docUrl: $docUrl
  |  mp3Path: $mp3Path
  |  downloadStatus: $downloadStatus
  |]
  """.trimMargin()
}
