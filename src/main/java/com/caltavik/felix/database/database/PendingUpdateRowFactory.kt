/*
 * Supplies a row shape for pending-update queries: a singleton function whose eighteen typed
 * parameters match the mapper type of PendingUpdateCursorMapper, and which builds a QuaraNexDBO
 * from them. Parameter names come from ParameterName annotations on the type arguments and do not
 * affect how values are passed.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import kotlin.jvm.functions.Function18

/**
 * Builds an QuaraNexDBO from a pending-update row. Its parameter list matches
 * QuaranexByIdsRowFactory, and both must follow the cursor mapper's column order.
 */
internal object PendingUpdateRowFactory : Function18<@kotlin.ParameterName(
 name = "id"
) String, @kotlin.ParameterName(
 name = "name"
) String, @kotlin.ParameterName(
 name = "totalAssetCount"
) Long, @kotlin.ParameterName(
 name = "thumbUrl"
) String?, @kotlin.ParameterName(
 name = "updateState"
) Int, @kotlin.ParameterName(
 name = "updatedAt"
) Long, @kotlin.ParameterName(
 name = "syncedAt"
) Long, @kotlin.ParameterName(
 name = "description"
) String?, @kotlin.ParameterName(
 name = "totalSaveAssetCount"
) Int?, @kotlin.ParameterName(
 name = "successAssetCount"
) Int?, @kotlin.ParameterName(
 name = "inProgressAssetCount"
) Int?, @kotlin.ParameterName(
 name = "failedAssetCount"
) Int?, @kotlin.ParameterName(
 name = "downloadStatus"
) MediaDownloadStatus?, @kotlin.ParameterName(
 name = "savedOffline"
) Boolean?, @kotlin.ParameterName(
 name = "autoSync"
) Boolean?, @kotlin.ParameterName(
 name = "notificationShown"
) Boolean, @kotlin.ParameterName(
 name = "repHubView"
) String, @kotlin.ParameterName(
 name = "pageId"
) String?, QuaraNexDBO> {
  /**
   * Each value reaches the QuaraNexDBO constructor unchanged and by position, so nullability is
   * enforced only by the Kotlin types: non-null values such as id, name, totalAssetCount,
   * updateState, both timestamps, notificationShown and repHubView must already have passed the
   * cursor mapper's !! checks. Reordering parameters of the same type, such as the four Int? asset
   * counts or the two Boolean? flags, would compile yet put values in the wrong fields.
   */
  override fun invoke(
    id: String,
    name: String,
    totalAssetCount: Long,
    thumbUrl: String?,
    updateState: Int,
    updatedAt: Long,
    syncedAt: Long,
    description: String?,
    totalSaveAssetCount: Int?,
    successAssetCount: Int?,
    inProgressAssetCount: Int?,
    failedAssetCount: Int?,
    downloadStatus: MediaDownloadStatus?,
    savedOffline: Boolean?,
    autoSync: Boolean?,
    notificationShown: Boolean,
    repHubView: String,
    pageId: String?
  ): QuaraNexDBO = QuaraNexDBO(
      id,
      name,
      totalAssetCount,
      thumbUrl,
      updateState,
      updatedAt,
      syncedAt,
      description,
      totalSaveAssetCount,
      successAssetCount,
      inProgressAssetCount,
      failedAssetCount,
      downloadStatus,
      savedOffline,
      autoSync,
      notificationShown,
      repHubView,
      pageId,
  )
}
