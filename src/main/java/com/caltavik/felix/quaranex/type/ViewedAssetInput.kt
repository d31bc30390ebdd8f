/*
 * Carries one asset-view action record: the asset id, a referer enum and the time as a Long.
 */
package com.caltavik.felix.quaranex.type

data class ViewedAssetInput(
        val assetId: String,
        val referer: RepAssetActionReferer,
        val time: Long
)
