package com.caltavik.android.vos.mission.review

/**
 * The header row with the number of reviews listed beneath it; syncing shows the loading indicator.
 */
data class MissionReviewCount(
    val id: String,
    val title: String,
    val count: Int,
    val showCount: Boolean,
    var syncing: Boolean = false
) : MissionDashboardItem {
    override val type: MissionViewType get() = MissionViewType.REVIEW_COUNT
    override val itemId: String get() = id
}
