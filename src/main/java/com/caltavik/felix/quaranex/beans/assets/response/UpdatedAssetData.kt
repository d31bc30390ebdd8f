/*
 * Per-asset counters and rating totals where only totalRating is nullable; as a plain class rather
 * than a data class, it has no generated equals or copy.
 */
package com.caltavik.felix.quaranex.beans.assets.response

class UpdatedAssetData(
    val downloadsCount: Long,
    val viewsCount: Long,
    val bookmarkedCount: Long,
    val totalRating: Double?,
    val ratingCount: Long,
    val externalViewsCount: Long,
    val shareCount: Long,
    val assetId: String

)
