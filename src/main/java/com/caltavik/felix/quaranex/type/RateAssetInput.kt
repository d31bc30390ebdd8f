package com.caltavik.felix.quaranex.type

/**
 *  Input for rating an asset
 */
data class RateAssetInput(
  val assetId: String,
  val referer: RepAssetActionReferer,
  val time: Long,
  val rating: Int
)
