/*
 * Holds one nullable asset id and prints it as a three-line block.
 */
package com.caltavik.felix.database.quaranex

data class AssetsByHubId (
      val assetId: String?
) {
  override fun toString(): String = """
  |AssetsByHubId [
  |  assetId: $assetId
  |]
  """.trimMargin()
}
