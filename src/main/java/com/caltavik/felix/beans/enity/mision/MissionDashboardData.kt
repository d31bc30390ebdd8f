package com.caltavik.felix.beans.enity.mision

/**
 * The mission sessions shown on the reviewer dashboard, in display order.
 */
data class MissionDashboardData(
    val sessions: List<MissionSession>
)
