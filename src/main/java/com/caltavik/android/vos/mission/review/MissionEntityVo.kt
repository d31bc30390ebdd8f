package com.caltavik.android.vos.mission.review

/**
 * One mission on the dashboard with its learners' sessions, shown beneath it while expanded.
 */
data class MissionEntityVo(
    val id: String,
    val name: String,
    val overDueCount: Int,
    val dueSoonCount: Int,
    val sessions: List<MissionReviewVo>,
    val state: MissionViewType,
    val expanded: Boolean
) : MissionDashboardItem {
    override val type: MissionViewType get() = state
    val items: List<MissionReviewVo> get() = sessions
    val isExpanded: Boolean get() = expanded
    /** The same mission can be listed as pending and as completed, so the type is part of the id. */
    override val itemId: String get() = id + type.name
}
