/*
 * Holds the asset id, referer, Boolean value and Long time, all required.
 */
package com.caltavik.felix.quaranex.type

data class BookmarkAssetInput(
  val assetId: String,
  val referer: RepAssetActionReferer,
  val value: Boolean,
  val time: Long
)
