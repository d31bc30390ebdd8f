/*
 * Insights row item bundling engagement and rating data; itemId returns id, a fixed default shared
 * by all default-built instances.
 */
package app.asset

import com.caltavik.android.vos.RecyclerRowItem

data class AssetInsightsVo(
    val overallEngagementVo: AssetOverallEngagementVo,
    val externalEngagementVo: EngagementSummary,
    val overallRatingVo: AssetOverallRatingVo,
    private val id: String = "insight"
) : RecyclerRowItem<String> {

    override val itemId: String
        get() = id

    companion object
}
