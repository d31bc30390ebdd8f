/*
 * Holds one row of download tallies for an asset: its id, optional name, hub id, offline flag and
 * nullable counts per download state.
 */
package com.caltavik.felix.database.quaranex

data class QuaraNexAssetDownloadCounts(
    val id: String,
    val name: String?,
    val assetHubid: String,
    val isSavedOffline: Boolean?,
    val successCount: Long?,
    val inProgressCount: Long?,
    val waitingForWifiCount: Long?,
    val failedCount: Long?,
    val totalCount: Long?
) {
    /**
     * trimMargin drops each line's indent up to and including the bar, so output starts at the
     * class name; null counts print as "null".
     */
    override fun toString(): String = """
  |QuaraNexAssetDownloadCounts [
  |  id: $id
  |  name: $name
  |  assetHubid: $assetHubid
  |  isSavedOffline: $isSavedOffline
  |  successCount: $successCount
  |  inProgressCount: $inProgressCount
  |  waitingForWifiCount: $waitingForWifiCount
  |  failedCount: $failedCount
  |  totalCount: $totalCount
  |]
  """.trimMargin()
}
