package com.caltavik.felix.database.database

import com.caltavik.felix.database.quaranex.QuaraNexAssetDownloadCounts
import kotlin.jvm.internal.Lambda

/**
 * Nine-argument factory. The arity of 9 must match the function type.
 */
internal object QuaraNexAssetDownloadCountsRowFactory :
  Lambda<QuaraNexAssetDownloadCounts>(9),
  (
      String,
      String?,
      String,
      Boolean?,
      Long?,
      Long?,
      Long?,
      Long?,
      Long?
  ) -> QuaraNexAssetDownloadCounts {
  /**
   * Nullable counts are passed through unchanged, by position, into QuaraNexAssetDownloadCounts,
   * so their order must match the cursor columns.
   */
  override fun invoke(
    id: String,
    name: String?,
    assetHubid: String,
    isDownloaded: Boolean?,
    count1: Long?,
    count2: Long?,
    count3: Long?,
    count4: Long?,
    count5: Long?
  ) =
    QuaraNexAssetDownloadCounts(
      id,
      name,
      assetHubid,
      isDownloaded,
      count1,
      count2,
      count3,
      count4,
      count5
    )
}
