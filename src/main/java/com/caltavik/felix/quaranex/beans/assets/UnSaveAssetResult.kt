/*
 * Immutable value pairing an asset ID with its media ID and an optional local path.
 */
package com.caltavik.felix.quaranex.beans.assets

data class UnSaveAssetResult(
    val assetId: String,
    val mediaId: String,
    val localPath: String?,
    val name: String = ""
)
