/*
 * Pairs an optional asset hub id and asset id with a required Long syncedAt, printed one field per
 * line.
 */
package com.caltavik.felix.database.quaranex

public data class QuaraNexAssetDBO(
    public val assetHubid: String?,
    public val assetId: String?,
    public val syncedAt: Long
) {
    public override fun toString(): String = """
  |QuaraNexAssetDBO [
  |  assetHubid: $assetHubid
  |  assetId: $assetId
  |  syncedAt: $syncedAt
  |]
  """.trimMargin()
}
