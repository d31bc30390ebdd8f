/*
 * Holds the asset id, referer and Long time, and all three are required.
 */
package com.caltavik.felix.quaranex.type

data class DownloadAssetInput(
  val assetId: String,
  val referer: RepAssetActionReferer,
  val time: Long
)
