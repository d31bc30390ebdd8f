/*
 * Builds a QuaraNexDBO from the eighteen row values, passing each argument on unchanged and in the
 * order it arrives. Its function type therefore matches the mapper parameter of
 * AllByAssetIdCursorMapper.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import kotlin.jvm.internal.Lambda

/**
 * The 18 given to Lambda is the arity and has to equal the number of parameters in the function
 * type. Because this is an object, one shared instance with no state serves every row.
 */
internal object AllByAssetIdRowFactory : Lambda<QuaraNexDBO>(18), (
    String,
    String,
    Long,
    String?,
    Int,
    Long,
    Long,
    String?,
    Int?,
    Int?,
    Int?,
    Int?,
    MediaDownloadStatus?,
    Boolean?,
    Boolean?,
    Boolean,
    String,
    String?,
    ) -> QuaraNexDBO {
  /**
   * Arguments go to QuaraNexDBO by position. Neighbours of the same type, such as width and
   * height, can be swapped without any error.
   */
  override fun invoke(
      id: String,
      name: String,
      lastModified: Long,
      path: String?,
      type: Int,
      size: Long,
      updatedAt: Long,
      thumbnail: String?,
      width: Int?,
      height: Int?,
      duration: Int?,
      pageCount: Int?,
      status: MediaDownloadStatus?,
      isDownloaded: Boolean?,
      isFavorite: Boolean?,
      isOffline: Boolean,
      repHubView: String,
      extra: String?,
  ): QuaraNexDBO = QuaraNexDBO(
      id,
      name,
      lastModified,
      path,
      type,
      size,
      updatedAt,
      thumbnail,
      width,
      height,
      duration,
      pageCount,
      status,
      isDownloaded,
      isFavorite,
      isOffline,
      repHubView,
      extra
  )
}
