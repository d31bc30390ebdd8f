/*
 * Pairs the file URLs to delete with the media to download, keyed by string.
 */
package com.caltavik.felix.quaranex.beans.assets

import com.caltavik.felix.beans.media.Media

data class AssetSyncResponse(
    val fileUrlsToDelete: List<String>,
    val downloadMediaMap: Map<String, Media>
)
