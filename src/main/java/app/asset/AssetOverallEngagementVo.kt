/*
 * Holds an asset's engagement counts as text ready for display.
 */
package app.asset

data class AssetOverallEngagementVo(
    val viewCount: String,
    val shareCount: String,
    val downloadCount: String,
    val bookmarkCount: String
)
